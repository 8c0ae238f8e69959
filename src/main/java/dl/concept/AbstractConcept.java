/*
 * Gives concepts default behaviour that reduces most questions to sets of individuals:
 * containment, emptiness and disjointness call inferIndividual against the given knowledge. The
 * subsumption test first compares simplified forms, then checks every individual of the other
 * concept. The and and or methods build new And and Or nodes instead of changing this one.
 * Subclasses supply inferIndividual, simplify and the rest of Concept, and override these defaults
 * where they can answer more directly.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractConcept implements Concept {
    @Override
    public Not toNeg() {
        if (this instanceof Not) {
            return (Not) this;
        }
        return new Not(this);
    }

    @Override
    public And and(Concept connectee) {
        return new And(this, connectee);
    }

    @Override
    public Set<Concept> and(Iterable<? extends Concept> connectees) {
        // Results go into a HashSet, so pairings that come out equal are kept once; or below works
        // the same way.
        Set<Concept> ands = new HashSet<>();
        for (Concept c : connectees) {
            ands.add(and(c));
        }
        return ands;
    }

    @Override
    public Or or(Concept connectee) {
        return new Or(this, connectee);
    }

    @Override
    public Set<Concept> or(Iterable<? extends Concept> connectees) {
        Set<Concept> ors = new HashSet<>();
        for (Concept c : connectees) {
            ors.add(or(c));
        }
        return ors;
    }

    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        return inferIndividual(knowledge).contains(individual);
    }

    @Override
    public boolean isSuperConceptOf(Concept other, Knowledge knowledge) {
        // A structural shortcut: equal simplified forms answer the question without consulting the
        // knowledge.
        if (simplify().equals(other.simplify())) {
            return true;
        }

        Concept thisFNF = toFNF();
        Concept otherFNF = other.toFNF();

        // Otherwise, every individual inferred for the other concept must be in this one. An other
        // concept with no individuals therefore yields true, and the answer holds only for the
        // individuals the given knowledge lists.
        Individuals smaller = otherFNF.inferIndividual(knowledge);
        for (Individual i : smaller) {
            if (!thisFNF.contains(i, knowledge)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isSubConceptOf(Concept other, Knowledge knowledge) {
        return other.isSuperConceptOf(this, knowledge);
    }

    @Override
    public boolean isProperSubConceptOf(Concept other, Knowledge knowledge) {
        throw new UnsupportedOperationException("yet");
    }

    @Override
    public boolean isProperSuperConceptOf(Concept other, Knowledge knowledge) {
        throw new UnsupportedOperationException("yet");
    }

    @Override
    public boolean hasIndividuals(Knowledge knowledge) {
        return !inferIndividual(knowledge).isEmpty();
    }

    @Override
    public boolean isComplementOf(Concept other) {
        // Only a Not can judge complement here, so a non-Not hands the question to other. Two
        // concepts that are both not Not are never complements under this default.
        return (other instanceof Not) ? other.isComplementOf(this) : false;
    }

    /**
     * 2つの概念が対消滅（共通部分がない）を起こすかどうか.
     */
    @Override
    public boolean isDisjoint(Concept other, Knowledge knowledge) {
        // Both individual sets are computed in full; a concept with no individuals is therefore
        // disjoint from any concept.
        Individuals thisIndividuals = inferIndividual(knowledge);
        Individuals otherIndividuals = other.inferIndividual(knowledge);
        return !thisIndividuals.containsAny(otherIndividuals);
    }

    @Override
    public boolean hasIntersection(Concept other, Knowledge knowledge) {
        return !isDisjoint(other, knowledge);
    }

    @Override
    public Concept toFNF() {
        // By default the FNF is just the simplified form; All overrides this to rewrite itself
        // through Some and Not.
        return simplify();
    }

    @Override
    public String toLispString() {
        return toShortString();
    }
}
