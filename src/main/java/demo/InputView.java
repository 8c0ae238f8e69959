/*
 * Lays out the search form on a GridBagLayout. Column 0 holds the labels, columns 1 and 2 the text
 * fields and column 3 the buttons, and the query field spans columns 1 and 2. The fields start
 * filled with sample values. Every button reads its fields only when clicked, so whatever is in
 * the fields at that moment is what gets sent. The panel keeps no state beyond its fields, and all
 * searching happens in the controller.
 */
package demo;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

/**
 * Search form. Row 0 takes one individual to find its features, row 1 takes two individuals to
 * find what they share, and row 2 takes a query. Each SEARCH button sends the raw field text to
 * the controller.
 */
public class InputView extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String DEFAULT_FEATURE = "http://www.wikipediaontology.org/instance/利根川進";

	private static final String DEFAULT_COMMON1 = "http://www.wikipediaontology.org/instance/向井理";

	private static final String DEFAULT_COMMON2 = "http://www.wikipediaontology.org/instance/北川景子";

	/**
	 * This default is sent unchanged to solveQuery when the third button is pressed.
	 */
	private static final String DEFAULT_QUERY = "?x <= http://exmaple.org/A & ?x <= http://exmaple.org/B";

	private final JTextField feature;

	private final JTextField common1;

	private final JTextField common2;

	private final JTextField query;

	/**
	 * This is the background of the form, and the labels are drawn in white on it.
	 */
	private final Color background = new Color(100, 149, 237);

	public InputView(Controller controller) {
		setLayout(new GridBagLayout());
		setBackground(background);
		// The panel's existing border stays on the outside, and a 10 px light grey line sits
		// inside it as a margin round the form.
		Border border = this.getBorder();
		Border margin = new LineBorder(new Color(245, 245, 245), 10, false);
		this.setBorder(new CompoundBorder(border, margin));

		add(createLabel("Feature"), createConstrains(0, 0));
		feature = createTextField(DEFAULT_FEATURE);
		add(feature, createConstrains(1, 0));
		add(feature, createConstrains(1, 0));
		JButton featureButton = createButton("SEARCH");
		add(featureButton, createConstrains(3, 0));
		featureButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The text is sent untrimmed; AppFrame trims it before building the individual.
				String text = feature.getText();
				controller.searchFeature(text);
			}
		});

		// Common Feature Condition
		add(createLabel("Commons"), createConstrains(0, 1));
		common1 = createTextField(DEFAULT_COMMON1);
		common2 = createTextField(DEFAULT_COMMON2);
		add(common1, createConstrains(1, 1));
		add(common2, createConstrains(2, 1));
		JButton commonButton = createButton("SEARCH");
		add(commonButton, createConstrains(3, 1));
		commonButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Both fields are read at click time and sent in order, first field then second.
				String a = common1.getText();
				String b = common2.getText();
				controller.searchCommon(a, b);
			}
		});

		// Query Condition
		add(createLabel("Query"), createConstrains(0, 2));
		query = createTextField(DEFAULT_QUERY);
		// A width of 2 lets the query field take the room of both common fields above it.
		add(query, createConstrains(1, 2, 2));
		JButton queryButton = createButton("SEARCH");
		add(queryButton, createConstrains(3, 2));
		queryButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.solveQuery(query.getText());
			}
		});
	}

	private GridBagConstraints createConstrains(int gridx, int gridy) {
		// These are single-cell constraints; the three-argument form sets a span.
		return createConstrains(gridx, gridy, 1);
	}

	private GridBagConstraints createConstrains(int gridx, int gridy, int gridwidth) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = gridx;
		c.gridy = gridy;
		c.gridwidth = gridwidth;
		// There are 5 px of space on every side of every cell.
		c.insets = new Insets(5, 5, 5, 5);
		return c;
	}

	private JTextField createTextField(String str) {
		// 30 is the width in columns, which sets the preferred size; it is not a limit on the text
		// length.
		JTextField field = new JTextField(str, 30);
		field.setBorder(new BevelBorder(BevelBorder.LOWERED));
		field.setFont(new Font("Ariel", Font.PLAIN, Setting.NORMAL_FONT_SIZE));
		return field;
	}

	private JButton createButton(String label) {
		JButton button = new JButton(label);
		button.setBorder(new BevelBorder(BevelBorder.RAISED));
		// Buttons use the small font size, which is 20.
		button.setFont(new Font("Ariel", Font.PLAIN, Setting.SMALL_FONT_SIZE));
		return button;
	}

	private JLabel createLabel(String text) {
		JLabel label = new JLabel(text);
		label.setFont(new Font("SansSerif", Font.BOLD, Setting.LARGE_FONT_SIZE));
		label.setForeground(Color.WHITE);
		return label;
	}
}
