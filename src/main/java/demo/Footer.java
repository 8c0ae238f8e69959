package demo;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * One-line status text under the result area.
 */
public class Footer extends JLabel {

	private static final long serialVersionUID = 1L;

	public Footer(Dimension d) {
		setPreferredSize(d);
		setFont(new Font("SansSerif", Font.PLAIN, Setting.SMALL_FONT_SIZE));
	}

}
