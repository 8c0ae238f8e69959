/*
 * Represents a concept that lists a fixed set of individuals. Membership and inference read that
 * set directly and never consult the knowledge base. Rendering, visiting and refinement call back
 * into the formatter, visitor or refinement with this instance. Equality and hash depend only on
 * the held set.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.util.ConceptFormatter;

import java.beans.ConstructorProperties;

import refinement.Refinement;
import refinement.RefinementResult;

/**
 * 表示 {a1, a2, ..., an}
 */
public final class OneOf extends AbstractConcept {
    
    /**
     * The listed set; inferIndividual and getIndividuals return this field itself, and no copy is
     * made here.
     */
    private final Individuals individuals;

    /**
     * Wraps the varargs through Individuals.of; with no arguments it is built from an empty array.
     */
    public static OneOf of(Individual... individuals) {
        return new OneOf(Individuals.of(individuals));
    }
    
    @Override
    public String toString() {
        return ConceptFormatter.getInstance().visit(this);
    }

    @Override
    public String toShortString() {
        return individuals.toShortString();
    }

    @Override
    public Concept simplify() {
        return this;
    }

    @Override
    public int length() {
        // Counts as one unit of length however many individuals it lists, e.g. {a, b, c} has
        // length 1.
        return 1;
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        // The result does not depend on knowledge: the listed set is returned as the inferred
        // individuals.
        return individuals;
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }

    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        return individuals.contains(individual);
    }

    @ConstructorProperties("individuals")
    public OneOf(Individuals individuals) {
        this.individuals = individuals;
    }

    public Individuals getIndividuals() {
        return individuals;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OneOf)) {
            return false;
        }
        OneOf other = (OneOf) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisIndividuals = getIndividuals();
        Object otherIndividuals = other.getIndividuals();
        // Null-safe comparison: two instances that both hold null are equal.
        return thisIndividuals == null ? otherIndividuals == null : thisIndividuals.equals(otherIndividuals);
    }

    public boolean canEqual(Object other) {
        return other instanceof OneOf;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object individualsValue = getIndividuals();
        // Gives 59 plus the set's hash, or 59 when the set is null, matching the single field used
        // in equals.
        result = result * 59 + (individualsValue == null ? 0 : individualsValue.hashCode());
        return result;
    }
    
}
