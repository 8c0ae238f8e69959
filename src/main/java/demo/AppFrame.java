/*
 * Acts as the main window and the controller: it owns the knowledge base, turns search input into
 * superconcept queries and feeds the resulting concepts to the answer list. The list shows short
 * strings, and concept2string maps a picked string back to its Concept when the canvas is redrawn.
 * That map is filled only in updateAnswer, so updateCanvas can find a concept only after an answer
 * has been listed. solveQuery swaps in a small in-memory ontology, and later searches and drawings
 * then use it.
 */
package demo;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Sets;

import dl.Individual;
import dl.concept.AndFactory;
import dl.concept.Atom;
import dl.concept.Concept;
import dl.concept.OneOf;
import dl.knowledge.JenaOntology;
import dl.knowledge.Knowledge;
import dl.knowledge.TDBOntology;

import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Collection;
import java.util.Set;

import javax.swing.JFrame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import query.Constant;
import query.Query;
import query.Resolution;
import query.SuperConceptQuery;
import query.Variable;

import refinement.seed.Seed;

public class AppFrame extends JFrame implements Controller {

	private static final Logger log = LoggerFactory.getLogger(AppFrame.class);

	private static final long serialVersionUID = 1L;

	private final AppPanel panel;

	private Knowledge knowledge;

	/**
	 * Two-way so a string picked in the list can be turned back into its Concept. Of two concepts
	 * with the same short string, forcePut keeps the later one.
	 */
	private final BiMap<Concept, String> concept2string = HashBiMap.create();

	private AppFrame() {
		// Knowledge is loaded before the panel is built, so it is already set by the time a view
		// first calls back.
		this.knowledge = createKnowledge();
		this.panel = new AppPanel(this);
		getContentPane().add(panel);

		setTitle("Description Logic Query for RDF data");
		// The frame is first sized to the full screen and then maximized.
		setSize(Toolkit.getDefaultToolkit().getScreenSize());
		setExtendedState(Frame.MAXIMIZED_BOTH);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	public static void main(String[] args) {
		new AppFrame().setVisible(true);
	}

	@Override
	public void updateAnswer(Collection<? extends Concept> concepts) {
		// The map is rebuilt on each answer, so only concepts of the latest answer can be drawn.
		// Concepts that share a short string show up as a single row.
		concept2string.clear();
		concepts.stream().forEach(c -> concept2string.forcePut(c, c.toShortString()));
		panel.result.answer.update(concept2string.values());
	}

	@Override
	public void updateCanvas(String conceptString) {
		// A string that is not in the current answer, or a null string, gives a null concept, and
		// the canvas then skips drawing.
		Concept concept = concept2string.inverse().get(conceptString);
		panel.result.canvas.setConcept(concept);
		// The canvas gets whatever knowledge is current at this call, which solveQuery may have
		// replaced.
		panel.result.canvas.setKnowledge(knowledge);
		panel.result.canvas.repaint();
	}

	@Override
	public void updateFooter(String text) {
		panel.footer.setText(text);
	}

	@Override
	public void solveQuery(String expression) {
		String NS = "http://exmaple.org/";

		Individual a = new Individual(NS + "a");
		Individual b = new Individual(NS + "b");
		Individual c = new Individual(NS + "c");
		Individual d = new Individual(NS + "d");
		Individual e = new Individual(NS + "e");
		Individual f = new Individual(NS + "f");
		Individual g = new Individual(NS + "g");
		Individual h = new Individual(NS + "h");

		Atom atA = new Atom(NS + "A");
		Atom atB = new Atom(NS + "B");

		JenaOntology ont = JenaOntology.create();

		// A holds a to f and B holds d to h, so their conjunction covers d, e and f.
		ont.addAssertion(atA, a);
		ont.addAssertion(atA, b);
		ont.addAssertion(atA, c);
		ont.addAssertion(atA, d);
		ont.addAssertion(atA, e);
		ont.addAssertion(atA, f);

		ont.addAssertion(atB, d);
		ont.addAssertion(atB, e);
		ont.addAssertion(atB, f);
		ont.addAssertion(atB, g);
		ont.addAssertion(atB, h);

		knowledge = ont;

		updateAnswer(Sets.newHashSet(AndFactory.create(atA, atB), Concept.BOT));
	}

	public Knowledge createKnowledge() {
		return TDBOntology.load("/home/user/tdb/oc");
	}

	private void clearAnswerList() {
		panel.result.answer.clear();
	}

	@Override
	public void searchFeature(String expression) {
		// The list is emptied first, so a solve that throws leaves no stale rows behind.
		clearAnswerList();
		String exp = expression.trim();

		Variable variable = new Variable("X", 2);
		// This asks for the superconcepts of the one-element set that holds the trimmed
		// individual.
		SuperConceptQuery con = new SuperConceptQuery(new Constant(OneOf.of(new Individual(exp))), variable);
		Query query = new Query(con);

		// The concepts bound to the variable in the resolution are the answer.
		Set<Concept> answer = query.solve(knowledge, Seed.ATOM_SOME).get(variable);

		log.info("finish search feature with query: {}", query);

		updateAnswer(answer);
	}

	@Override
	public void searchCommon(String first, String second) {
		clearAnswerList();

		Variable variable = new Variable("X", 2);
		// This works like searchFeature, but the set holds both trimmed individuals, so the
		// answers are superconcepts of the pair.
		SuperConceptQuery p = new SuperConceptQuery(new Constant(OneOf.of(new Individual(first.trim()), new Individual(second.trim()))),
				variable);
		Query query = new Query(p);

		Resolution resolution = query.solve(knowledge, Seed.ATOM_SOME);

		Set<Concept> answer = resolution.get(variable);
		updateAnswer(answer);
	}

}
