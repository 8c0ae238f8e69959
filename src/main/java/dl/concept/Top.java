/*
 * Singleton universal concept: it contains every individual, infers whatever individuals the
 * knowledge base lists, and subsumes every concept. Identity equality is enough because the
 * private constructor leaves INSTANCE as the only object.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.util.ConceptFormatter;

import refinement.Refinement;
import refinement.RefinementResult;

/**
 * 表示全集 (TOP)
 */
public class Top extends AbstractConcept {
    
    private static final Top INSTANCE = new Top();
    
    public static Top getInstance() {
        return INSTANCE;
    }

    private Top() {}
    
    @Override
    public Concept simplify() {
        return this;
    }

    @Override
    public int length() {
        return 1;
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with identity equality, since only one instance exists.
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
        // Returns the knowledge base's full individual list rather than computing a set.
        return knowledge.listAllIndividuals();
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }

    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        // Membership holds for any individual without consulting knowledge.
        return true;
    }

    @Override
    public boolean isSuperConceptOf(Concept other, Knowledge knowledge) {
        // 包括 BOT
        return true;
    }
    
    @Override
    public String toShortString() {
        return "TOP";
    }
    
}
