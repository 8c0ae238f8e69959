/*
 * Negation restricted to a single atom, printed with a leading ^. Its members are the knowledge
 * base's individuals outside the atom's individuals, and both the set form and the
 * single-individual test follow that difference. Subsumption between two negated atoms is answered
 * by reversing the atoms' subsumption. Any other comparison falls back to testing each individual
 * the other concept covers. Equality and hashing use only the negated atom.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.Name;
import dl.knowledge.Knowledge;
import dl.util.ConceptFormatter;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import refinement.Refinement;
import refinement.RefinementResult;

public class NegAtom extends AbstractConcept {
    private final Atom negatee;

    public NegAtom(Name name) {
        this(new Atom(name));
    }

    public NegAtom(String name) {
        this(new Atom(name));
    }

    public Atom getNegatee() {
        return negatee;
    }

    /**
     * True only when the other concept equals the wrapped atom, so ^A complements A but not ^A.
     */
    public boolean complements(Concept other) {
        return negatee.equals(other);
    }

    @Override
    public Concept simplify() {
        // Already in its simplest form, so it returns itself.
        return this;
    }

    @Override
    public int length() {
        // Counts as one whatever the wrapped atom.
        return 1;
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return ConceptFormatter.getInstance().visit(this);
    }

    /**
     * The result depends only on the argument; this instance's own atom is not used.
     */
    public NegAtom swapNegatee(Atom atom) {
        return new NegAtom(atom);
    }

    public Set<NegAtom> swapNegatee(Collection<Atom> atoms) {
        // Sized to the input. Equal atoms give equal negations, which collapse in the set.
        Set<NegAtom> result = new HashSet<>(atoms.size());
        for (Atom a : atoms) {
            result.add(swapNegatee(a));
        }
        return result;
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        Individuals allIndividual = knowledge.listAllIndividuals();
        Individuals negateeIndividual = knowledge.inferIndividualsOf(negatee);
        // Takes everything known minus the atom's members, so an empty knowledge base gives an
        // empty result.
        return allIndividual.difference(negateeIndividual);
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement,
            Concept scope) {
        return refinement.refine(this, length, scope);
    }

    //@formatter:off
    // X = K \setminus [A]
    //@formatter:on
    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        // The knowledge-base check is needed too; without it, an individual unknown to the
        // knowledge base would count as a member just because the atom does not contain it.
        return !negatee.contains(individual, knowledge)
                && knowledge.contains(individual);
    }

    @Override
    public boolean isSuperConceptOf(Concept other, Knowledge knowledge) {
        if (other instanceof NegAtom) {
            // ^A is a super concept of ^B iff B is a super concept of A
            Atom otherNegatee = ((NegAtom) other).negatee;
            // Contraposition: ^A covers ^B exactly when B covers A, hence the call on the other
            // atom.
            return otherNegatee.isSuperConceptOf(this.negatee, knowledge);
        }

        // Falls back to membership: every individual of the other concept must belong here. An
        // other concept with no individuals therefore always passes.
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
        // Delegates to the other concept, so its class's isSuperConceptOf decides the answer.
        return other.isSuperConceptOf(this, knowledge);
    }

    @Override
    public String toShortString() {
        return "^" + negatee;
    }

    @ConstructorProperties("negatee")
    public NegAtom(Atom negatee) {
        this.negatee = negatee;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NegAtom)) {
            return false;
        }
        NegAtom other = (NegAtom) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisNegatee = getNegatee();
        Object otherNegatee = other.getNegatee();
        if (thisNegatee == null ? otherNegatee != null : !thisNegatee.equals(otherNegatee)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof NegAtom;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object thisNegatee = getNegatee();
        result = result * PRIME + (thisNegatee == null ? 0 : thisNegatee.hashCode());
        return result;
    }

}
