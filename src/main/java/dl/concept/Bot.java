/*
 * Bottom concept, the single instance of its class: it has no individuals, contains nothing, and
 * counts as a sub-concept of every concept without consulting the knowledge. Identity equality and
 * a fixed hash code are consistent because the private constructor means only INSTANCE exists.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.util.ConceptFormatter;

import refinement.Refinement;
import refinement.RefinementResult;

public class Bot extends AbstractConcept {
    private static final Bot INSTANCE = new Bot();

    private Bot() {
    }

    public static Bot getInstance() {
        return INSTANCE;
    }

    @Override
    public int length() {
        // Counts as length 1, like a single atom.
        return 1;
    }

    @Override
    public Concept simplify() {
        return this;
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        return 31;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public String toString() {
        return ConceptFormatter.getInstance().visit(this);
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        // Returns the shared, unmodifiable EMPTY, so callers must not add to the result.
        return Individuals.EMPTY;
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }


    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        return false;
    }

    @Override
    public boolean isSubConceptOf(Concept other, Knowledge knowledge) {
        // Bottom lies under every concept, so the answer needs no knowledge.
        return true;
    }

    @Override
    public String toShortString() {
        return "BOT";
    }
}
