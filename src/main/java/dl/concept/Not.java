/*
 * General negation of any concept. Its members are the knowledge base's individuals minus those of
 * the inner concept. Simplification folds negated TOP and BOT and strips double negation.
 * Subsumption between two negations is reversed onto the inner concepts, and other comparisons
 * test each covered individual. Equality and hashing use only the inner concept.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;

import java.beans.ConstructorProperties;
import java.util.Collection;

import refinement.Refinement;
import refinement.RefinementResult;

public class Not extends AbstractConcept {
    private final Concept negatee;

    @Override
    public String toString() {
        return "^" + negatee;
    }

    @Override
    public String toShortString() {
        return "^" + negatee.toShortString();
    }

    @Override
    public Concept simplify() {
        Concept n = negatee.simplify();

        // TOP and BOT swap under negation: ^TOP becomes BOT and ^BOT becomes TOP, judged on the
        // simplified inner concept.
        if (n.equals(TOP)) {
            return BOT;
        } else if (n.equals(BOT)) {
            return TOP;
        } else if (n instanceof Not) {
            // e.g. ^^A = A
            return ((Not) n).negatee;
        }
        return this;
    }

    @Override
    public int length() {
        // Negation adds no length, so ^A measures the same as A.
        return negatee.length();
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return null;
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement,
            Concept scope) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isComplementOf(Concept other) {
        // Only equality with the inner concept counts, so ^A complements A but not another concept
        // that merely has the same members.
        return this.negatee.equals(other);
    }

    public boolean containsComplement(Collection<? extends Concept> cs) {
        // True when any element of the collection is the inner concept; an empty collection gives
        // false.
        return cs.stream().anyMatch(c -> isComplementOf(c));
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        Individuals all = knowledge.listAllIndividuals();
        Individuals not = negatee.inferIndividual(knowledge);
        // Takes everything known minus the inner concept's members.
        return all.difference(not);
    }

    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        // Requires membership in the knowledge base as well, so an unknown individual is never a
        // member.
        return !negatee.contains(individual, knowledge)
                && knowledge.contains(individual);
    }

    @Override
    public boolean isSuperConceptOf(Concept other, Knowledge knowledge) {
        if (other instanceof Not) {
            Concept otherNegatee = ((Not) other).negatee;
            // Contraposition: ^C covers ^D exactly when D covers C, hence the swapped call.
            return otherNegatee.isSuperConceptOf(this.negatee, knowledge);
        }
        // Otherwise every individual of the other concept must belong here. An other concept with
        // no individuals passes.
        Individuals others = other.inferIndividual(knowledge);
        for (Individual i : others) {
            if (!this.contains(i, knowledge)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isSubConceptOf(Concept other, Knowledge knowledge) {
        // Delegates to the other concept, whose isSuperConceptOf decides the answer.
        return other.isSuperConceptOf(this, knowledge);
    }

    @ConstructorProperties("negatee")
    public Not(Concept negatee) {
        this.negatee = negatee;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Not)) {
            return false;
        }
        Not other = (Not) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisNegatee = negatee;
        Object otherNegatee = other.negatee;
        if (thisNegatee == null ? otherNegatee != null : !thisNegatee.equals(otherNegatee)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof Not;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object thisNegatee = negatee;
        result = result * PRIME + (thisNegatee == null ? 0 : thisNegatee.hashCode());
        return result;
    }
}
