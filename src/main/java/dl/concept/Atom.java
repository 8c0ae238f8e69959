/*
 * Represents a named concept whose individuals, membership and refinement are all asked of the
 * Knowledge or Refinement passed in, while simplify and length treat it as an irreducible unit.
 * Subsumption first tries the knowledge's implied inclusion between two atoms and only then uses
 * the general test. Equality and hashing go by the name's string form, so two atoms built from the
 * same IRI are interchangeable as set members and map keys.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.Name;
import dl.NameImpl;
import dl.knowledge.Knowledge;

import java.beans.ConstructorProperties;

import refinement.Refinement;
import refinement.RefinementResult;

/**
 * A concept name. Its individuals and inclusions are looked up in the knowledge.
 */
public class Atom extends AbstractConcept {
    private final Name name;

    /**
     * Wraps the string in a NameImpl so both constructors fill the one name field.
     */
    public Atom(String name) {
        this(new NameImpl(name));
    }

    /**
     * Names the constructor parameter for java.beans tools, matching the getName property.
     */
    @ConstructorProperties("name")
    public Atom(Name name) {
        this.name = name;
    }

    public String getName() {
        return name.toString();
    }

    @Override
    public Concept simplify() {
        return this;
    }

    @Override
    public int length() {
        // An atom counts as one toward any length bound a refinement or variable applies.
        return 1;
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        return knowledge.inferIndividualsOf(this);
    }

    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        return knowledge.contains(this, individual);
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }

    @Override
    public boolean isSuperConceptOf(Concept other, Knowledge knowledge) {
        // An asserted subclass chain answers at once; otherwise the individuals decide.
        if (other instanceof Atom && knowledge.isImplictlyInclusion((Atom) other, this)) {
            return true;
        }
        return super.isSuperConceptOf(other, knowledge);
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String toShortString() {
        return name.toShortString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Atom)) {
            return false;
        }
        Atom other = (Atom) o;
        // Letting the other side veto keeps equals symmetric if a subclass overrides canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        return getName().equals(other.getName());
    }

    public boolean canEqual(Object other) {
        return other instanceof Atom;
    }

    @Override
    public int hashCode() {
        // Reads only getName(), as equals does, so equal atoms hash alike.
        return 59 + getName().hashCode();
    }
}
