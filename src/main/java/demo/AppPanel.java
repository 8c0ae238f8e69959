package demo;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class AppPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	final InputView input;
	final ResultView result;

	final Footer footer;

	/**
	 * Stacks the input form above the result area, and the footer under it.
	 */
	public AppPanel(final Controller controller) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		input = new InputView(controller);
		result = new ResultView(controller);
		footer = new Footer(new Dimension(100, 100)); // dummy

		add(input);
		add(result);
		add(footer);
	}

}
