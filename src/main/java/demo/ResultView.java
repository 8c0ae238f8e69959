/*
 * Places the answer list (500 by 700) and the drawing canvas (1300 by 700) side by side in a
 * left-aligned flow.
 */
package demo;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.JPanel;

public class ResultView extends JPanel {

	private static final long serialVersionUID = 1L;

	final AnswerView answer;

	final Canvas canvas;

	public ResultView(Controller controller) {
		super();

		answer = new AnswerView(new Dimension(500, 700), controller);
		canvas = new Canvas(new Dimension(1300, 700));

		add(answer);
		add(canvas);

		// to fill remaining open space with components.
		setPreferredSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		setLayout(new FlowLayout(FlowLayout.LEFT));
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// After painting its own background, the view asks the canvas to print its child
		// components into the same graphics.
		canvas.printComponents(g);
	}

}
