/*
 * Draws a concept as a diagram. Top, atoms and nominal sets become a labelled circle of member
 * points; a conjunction becomes two crossed ellipses; an existential restriction becomes its
 * members, its filler drawn 600 px to the right, and lines for the role links between them. A
 * stack of centre points carries the position: draw reads the top, and visit(Some) pushes the
 * filler's centre before recursing and pops it afterwards. Each visit returns a DrawingInfo saying
 * where individuals were placed, and the enclosing Some uses it to join lines.
 */
package demo;

import dl.Individual;
import dl.Individuals;
import dl.concept.All;
import dl.concept.And;
import dl.concept.AtLeast;
import dl.concept.AtMost;
import dl.concept.Atom;
import dl.concept.Bot;
import dl.concept.Concept;
import dl.concept.ConceptVisitor;
import dl.concept.Exactly;
import dl.concept.Filler;
import dl.concept.NegAtom;
import dl.concept.OneOf;
import dl.concept.Or;
import dl.concept.Self;
import dl.concept.Some;
import dl.concept.Top;
import dl.knowledge.Knowledge;
import dl.role.Role;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ConceptDrawer implements ConceptVisitor<DrawingInfo> {

	private final Graphics2D graphics;

	private final Knowledge knowledge;

	private final LinkedList<Point> stack;

	public static ConceptDrawer of(Graphics graphics, Knowledge knowledge) {
		LinkedList<Point> stack = new LinkedList<>();
		// The outermost concept is centred at (250, 250).
		Point start = new Point(250, 250);
		stack.add(start);
		return new ConceptDrawer((Graphics2D) graphics, knowledge, stack);
	}

	@Override
	public DrawingInfo visit(Top top) {
		return draw(top.inferIndividual(knowledge), top.toShortString());
	}

	@Override
	public DrawingInfo visit(Bot bot) {
		return DrawingInfo.empty();
	}

	@Override
	public DrawingInfo visit(Atom atom) {
		return draw(atom.inferIndividual(knowledge), atom.toShortString());
	}

	private DrawingInfo draw(Individuals individuals, String label) {
		if (individuals.isEmpty()) {
			return DrawingInfo.empty();
		}

		int r = 200;

		Point center = stack.peek();

		graphics.setFont(new Font("SansSerif", Font.BOLD, Setting.SMALL_FONT_SIZE));
		// Colour and font are reset here because drawPoint leaves them red and tiny.
		graphics.setColor(Color.BLACK);

		drawString(label, center.x, center.y - r - 20);

		drawCircle(center.x, center.y, r);

		// left is the circle's leftmost x, which is center.x - 200.
		DrawingInfo info = DrawingInfo.of(center, center.x - r);

		int count = -1;

		for (Individual i : individuals) {
			count++;
			int ydiff = 50;
			// swing gives the offsets 0, -50, 50, -100, 100, -150, 150, -200, so the points
			// alternate below and above the centre.
			Point p = new Point(center.x, center.y - swing(count, ydiff));

			// Points fit only from 20 px above the circle's top down to 20 px above its bottom.
			// The eighth point, 200 px below the centre, fails this test, so at most seven
			// individuals are drawn and recorded, and arrows skip the rest.
			if (p.y < (center.y - r - 20) || p.y > (center.y + r - 20)) {
				break;
			}

			drawPoint(p, i.toShortString());
			info.record(i, p);
		}

		return info;
	}

	public int swing(int count, int diff) {
		double sign = Math.pow(-1d, count);
		// The cast binds to sign only, giving +1 or -1, and (count + count % 2) / 2 rounds odd
		// counts up. For example, count 3 gives -1 * 50 * 2 = -100.
		return (int) sign * diff * ((count + count % 2) / 2);
	}

	private void drawString(String str, int x, int y) {
		int width = graphics.getFontMetrics().stringWidth(str);
		// The text is centred horizontally on x, and y is its baseline.
		graphics.drawString(str, x - width / 2, y);
	}

	private void setOvalCondition() {
		graphics.setColor(Color.BLACK);
		// The stroke width of 3 stays on the graphics object, so later lines use it too.
		graphics.setStroke(new BasicStroke(3));
	}

	private void drawCircle(int centerX, int centerY, int radius) {
		int x = centerX - radius;
		int y = centerY - radius;

		int w = 2 * radius;
		int h = w;

		setOvalCondition();

		graphics.drawOval(x, y, w, h);
	}

	private Point drawPoint(Point p, String label) {
		int r = 5;

		graphics.setColor(Color.RED);
		graphics.setFont(new Font("SansSerif", Font.BOLD, Setting.TINY_FONT_SIZE));

		drawString(label, p.x, p.y - r - 5);

		graphics.fillOval(p.x - r, p.y - r, r * 2, r * 2);

		return new Point(p.x, p.y);
	}

	@Override
	public DrawingInfo visit(NegAtom neg) {
		throw new UnsupportedOperationException("yet");
	}

	@Override
	public DrawingInfo visit(And and) {
		// Members of the whole conjunction are drawn in a column above p, 50 px apart, starting 50
		// px up.
		Individuals overlap = and.inferIndividual(knowledge);

		Point p = stack.peek();

		int pointYDiff = -50;
		Map<Individual, Point> map = drawPoints(overlap, p.x, p.y, pointYDiff);

		// draw atom box
		setOvalCondition();

		int width = 300;
		int height = 400;

		int x;
		int y;

		x = p.x - 100;
		y = p.y;

		// Rotating about the ellipse centre, drawing, then rotating back restores the transform
		// for later drawing.
		graphics.rotate(Math.toRadians(45), (x + width / 2), (y + height / 2));
		graphics.drawOval(x, y, width, height);
		graphics.rotate(Math.toRadians(-45), (x + width / 2), (y + height / 2));

		x = p.x + 100;

		graphics.rotate(Math.toRadians(-45), (x + width / 2), (y + height / 2));
		graphics.drawOval(x, y, width, height);

		graphics.rotate(Math.toRadians(45), (x + width / 2), (y + height / 2));

		// draw non-overlap individuals
		Concept left = and.get(0);
		Concept right = and.get(1);

		// Members of the first two operands that lie outside the overlap are drawn in columns 100
		// px left and right of p, starting 150 px below it.
		drawPoints(left.inferIndividual(knowledge).difference(overlap), p.x - 100, p.y + 200, pointYDiff);
		drawPoints(right.inferIndividual(knowledge).difference(overlap), p.x + 100, p.y + 200, pointYDiff);

		// Only the overlap points are recorded, and left is set to the constant 100.
		return new DrawingInfo(map, p, 100);
	}

	private Map<Individual, Point> drawPoints(Individuals individuals, int startX, int startY, int diffY) {
		HashMap<Individual, Point> map = new HashMap<>(individuals.size());

		int y = startY;

		for (Individual i : individuals) {
			y += diffY;
			Point p = new Point(startX, y);
			System.out.println(i + " " + p);
			drawPoint(p, i.toShortString());
			map.put(i, p);
		}

		return map;
	}

	@Override
	public DrawingInfo visit(Or or) {
		throw new UnsupportedOperationException("yet");
	}

	@Override
	public DrawingInfo visit(All all) {
		throw new UnsupportedOperationException("yet");
	}

	@Override
	public DrawingInfo visit(Some some) {
		Individuals individuals = some.inferIndividual(knowledge);

		DrawingInfo leftInfo = draw(individuals, some.toShortString());

		// The filler is centred 800 px right of the circle's left edge, level with the circle, and
		// the push makes draw use that centre.
		stack.push(new Point(leftInfo.left + 800, leftInfo.getCenterY()));

		// information used in next "some" node to connect arrows
		DrawingInfo rightInfo = drawRange(some);

		for (Individual i : individuals) {
			// For each member, its role successors are looked up, and a line joins it to every
			// successor that the filler drawing placed.
			Individuals ys = knowledge.inferYs(some.getRole(), i);

			Point ipoint = leftInfo.getPoint(i);

			for (Individual y : ys) {
				// Lines go only between points that both drawings actually placed.
				if (leftInfo.contains(i) && rightInfo.contains(y)) {
					Point p = rightInfo.getPoint(y);
					drawArrow(ipoint, p, some.getRole());
				}
			}
		}

		// Popping restores the centre for whatever the caller draws next.
		stack.pop();

		return leftInfo;
	}

	private DrawingInfo drawRange(Some some) {
		// The filler is visited with this same drawer, so it shares the graphics and the stack.
		return some.getConcept().accept(this);
	}

	private void drawArrow(Point start, Point end, Role role) {
		graphics.setColor(Color.BLACK);

		graphics.drawLine(start.x, start.y, end.x, end.y);
	}

	@Override
	public DrawingInfo visit(OneOf oneof) {
		return draw(oneof.inferIndividual(knowledge), oneof.toShortString());
	}

	@Override
	public DrawingInfo visit(AtMost atMost) {
		// These constructors draw nothing and return null.
		return null;
	}

	@Override
	public DrawingInfo visit(AtLeast atLeast) {
		return null;
	}

	@Override
	public DrawingInfo visit(Exactly exactly) {
		return null;
	}

	@Override
	public DrawingInfo visit(Filler filler) {
		return null;
	}

	@Override
	public DrawingInfo visit(Self self) {
		return null;
	}

}
