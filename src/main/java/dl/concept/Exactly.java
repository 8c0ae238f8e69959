/*
 * Qualified exact-number restriction written with "=". It answers visitor and refinement calls
 * through its own overloads. It rebuilds itself through createInstance for every change of count,
 * role or filler.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.role.Role;

import refinement.Refinement;
import refinement.RefinementResult;

public class Exactly extends CardinalityRestriction {

    public Exactly(int cardicality, Role role, Concept concept) {
        super(cardicality, role, concept);
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    protected String symbol() {
        return "=";
    }

    /**
     * x qualifies when exactly cardinality of its role successors fall in the filler's
     * individuals. Every individual is tested, so =0 holds for one without successors.
     */
    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        Individuals appropriate = Individuals.create();
        // The filler's individuals are computed once before the loop rather than once per
        // individual.
        Individuals range = concept.inferIndividual(knowledge);

        for (Individual x : knowledge.listAllIndividuals()) {
            Individuals ys = knowledge.inferYs(role, x);

            if (ys.containsExactly(cardinality, range)) {
                appropriate.add(x);
            }
        }
        return appropriate;
    }

    @Override
    public Concept simplify() {
        // Simplifies only the parts. The count is kept, and no further rewriting happens at this
        // level.
        return new Exactly(cardinality, role.simplify(), concept.simplify());
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement,
            Concept scope) {
        // Dispatches to the refinement overload for Exactly, which decides the successors.
        return refinement.refine(this, length, scope);
    }

    @Override
    protected CardinalityRestriction createInstance(int n, Role r, Concept c) {
        return new Exactly(n, r, c);
    }

}
