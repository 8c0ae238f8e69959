/*
 * Qualified at-most restriction: an individual belongs when no more than cardinality of its
 * successors along the role lie in the concept. The concept's individuals are computed once and
 * every known individual's successors are checked against them; the swap methods return modified
 * copies.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.role.Role;

import refinement.Refinement;
import refinement.RefinementResult;

public class AtMost extends CardinalityRestriction {

    public AtMost(int cardinality, Role role, Concept concept) {
        super(cardinality, role, concept);
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    protected String symbol() {
        return "<=";
    }

    @Override
    public Concept simplify() {
        // Rebuilds with simplified parts and the same cardinality; no case collapses to TOP or BOT
        // here.
        return new AtMost(cardinality, role.simplify(), concept.simplify());
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        // Every individual is a candidate, so one without successors, with zero matches, is in.
        Individuals appropriate = Individuals.create();
        //M : individuals of the concept
        Individuals range = concept.inferIndividual(knowledge);
        //x : #(R(x)∩M)≦m
        for (Individual x : knowledge.listAllIndividuals()) {
            // containsAtMost stops as soon as the count passes cardinality. Example: successors
            // {b,c,d}, range {b,c}, cardinality 1: the count reaches 2, 1 < 2, so x is left out.
            Individuals ys = knowledge.inferYs(role, x);
            if (ys.containsAtMost(cardinality, range)) {
                appropriate.add(x);
            }
        }
        return appropriate;
    }

    /**
     * Returns a copy with the given cardinality.
     */
    public AtMost swap(int newCardinality) {
        return new AtMost(newCardinality, role, concept);
    }

    public AtMost swapRole(Role newRole) {
        // Like swap, this and swapConcept build a new instance and leave this one unchanged.
        return new AtMost(cardinality, newRole, concept);
    }

    public AtMost swapConcept(Concept newConcept) {
        return new AtMost(cardinality, role, newConcept);
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }

    @Override
    protected CardinalityRestriction createInstance(int n, Role r, Concept c) {
        return new AtMost(n, r, c);
    }
}
