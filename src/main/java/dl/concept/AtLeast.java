/*
 * Qualified at-least restriction: an individual belongs when at least cardinality of its
 * successors along the role lie in the concept. The concept's individuals are computed once, and
 * then every known individual's successors are tested against them.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.role.Role;

import refinement.Refinement;
import refinement.RefinementResult;

public class AtLeast extends CardinalityRestriction {

    public AtLeast(int cardinality, Role role, Concept concept) {
        super(cardinality, role, concept);
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        throw new UnsupportedOperationException("yet");
    }

    @Override
    protected String symbol() {
        return ">=";
    }

    @Override
    public Concept simplify() {
        // Rebuilds with simplified parts and the same cardinality; no case collapses to TOP or BOT
        // here.
        return new AtLeast(cardinality, role.simplify(), concept.simplify());
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        // Every individual is a candidate, so cardinality 0 holds for one without successors.
        Individuals appropriate = Individuals.create();
        //M : individuals of the concept
        Individuals range = concept.inferIndividual(knowledge);
        //x : m≦#(R(x)∩M)
        for (Individual x : knowledge.listAllIndividuals()) {
            // containsAtLeast walks range and counts the members found among the successors.
            // Example: successors {b,c}, range {b,c,d}, cardinality 2: the count reaches 2 at c,
            // so x is added.
            Individuals ys = knowledge.inferYs(role, x);
            if (ys.containsAtLeast(cardinality, range)) {
                appropriate.add(x);
            }
        }
        return appropriate;
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }

    @Override
    protected CardinalityRestriction createInstance(int n, Role r, Concept c) {
        return new AtLeast(n, r, c);
    }
}
