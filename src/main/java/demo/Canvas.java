/*
 * Paints the current concept against the current knowledge by visiting the concept with a
 * ConceptDrawer. Both are set from outside and take effect on the next repaint.
 */
package demo;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class Canvas extends JPanel {

	private static final long serialVersionUID = 1L;

	private Concept concept;

	private Knowledge knowledge;

	public Canvas(Dimension d) {
		setPreferredSize(d);
		setBackground(Color.WHITE);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Until both are set, only the white background is painted.
		if (concept == null || knowledge == null) {
			System.err.println("[skip] concept or knowledge is null.");
			return;
		}

		// A new drawer is made for each paint, so its position stack starts fresh every time.
		concept.accept(ConceptDrawer.of(g, knowledge));
	}

	public void setConcept(Concept concept) {
		this.concept = concept;
	}

	public void setKnowledge(Knowledge knowledge) {
		this.knowledge = knowledge;
	}

}
