/*
 * Shows answer strings in a single-selection list inside a scroll pane whose vertical bar is
 * always shown. Each selection change is passed to the controller, which redraws the canvas and
 * sets the footer text. update replaces the whole list and clear empties it.
 */
package demo;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AnswerView extends JPanel {

	private static final long serialVersionUID = 1L;

	final JScrollPane answers;

	private final JList<String> list;

	private final DefaultListModel<String> model;

	public AnswerView(final Dimension d, Controller controller) {

		setPreferredSize(d);
		setLayout(new FlowLayout(FlowLayout.CENTER));

		answers = new JScrollPane();

		Dimension size = getPreferredSize();
		// The scroll pane is 15 px narrower and 5 px shorter than this panel's preferred size.
		// With the 500 by 700 size that ResultView passes in, it comes to 485 by 695.
		answers.setPreferredSize(new Dimension(size.width - 15, size.height - 5));
		answers.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		answers.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		add(answers);

		model = new DefaultListModel<>();
		list = new JList<>(model);
		list.setFont(new Font("Ariel", Font.PLAIN, Setting.NORMAL_FONT_SIZE));
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		answers.getViewport().setView(list);

		list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// getSelectedValue gives null when nothing is selected, and that null is passed on
				// to the controller as is.
				String exp = list.getSelectedValue();
				controller.updateCanvas(exp);
				controller.updateFooter("draw " + exp);
			}
		});
	}

	public void update(Collection<String> col) {
		// Clearing first means the list then holds exactly the elements of col, in col's iteration
		// order.
		model.clear();
		col.stream().forEach(s -> model.addElement(s));
	}

	public void clear() {
		model.clear();
	}

}
