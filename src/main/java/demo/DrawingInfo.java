/*
 * Records where a drawing placed each individual, along with its centre and left edge, so an
 * enclosing existential drawing can join lines between points.
 */
package demo;

import dl.Individual;

import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class DrawingInfo {

	private final Map<Individual, Point> map;

	private final Point center;

	public final int left;

	public static DrawingInfo empty() {
		// An empty result carries no map and no centre; only left, which is -1, can be read from
		// it.
		return new DrawingInfo(null, null, -1);
	}

	public static DrawingInfo of(Point p, int left) {
		return new DrawingInfo(new HashMap<>(), p, left);
	}

	public boolean contains(Individual i) {
		return map.containsKey(i);
	}

	public Point record(Individual i, Point p) {
		// Returns the point the individual had before, or null if it had none.
		return map.put(i, p);
	}

	public Point getPoint(Individual i) {
		return map.get(i);
	}

	public int getCenterX() {
		return center.x;
	}

	public int getCenterY() {
		return center.y;
	}

}
