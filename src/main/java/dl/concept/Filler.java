/*
 * Concept for the individuals related by a role to one fixed individual, printed as
 * role:individual. Its parts are final, simplify rebuilds it with the simplified role, and
 * equality and hashing use both the role and the individual.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.role.Role;

import java.beans.ConstructorProperties;

import refinement.Refinement;
import refinement.RefinementResult;

/**
 * Final, so the canEqual check in equals never meets a subclass.
 */
public final class Filler extends AbstractConcept {
    private final Role role;
    private final Individual individual;

    @Override
    public Concept simplify() {
        // Only the role is simplified; the individual is kept as it is.
        return new Filler(role.simplify(), individual);
    }

    @Override
    public int length() {
        // Fixed at 2 whatever the role's own length, unlike the cardinality restrictions, which
        // add the role length.
        return 2;
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return role + ":" + individual;
    }

    @Override
    public String toShortString() {
        return role.toShortString() + ":" + individual.toShortString();
    }

    // the individuals x that are related to the individual by the role
    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        return knowledge.inferXs(role, individual);
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement,
            Concept scope) {
        // Dispatches to the refinement overload for Filler, which decides the successors.
        return refinement.refine(this, length, scope);
    }

    @ConstructorProperties({"role", "individual"})
    public Filler(Role role, Individual individual) {
        this.role = role;
        this.individual = individual;
    }

    public Role getRole() {
        return role;
    }

    public Individual getIndividual() {
        return individual;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Filler)) {
            return false;
        }
        Filler other = (Filler) o;
        // canEqual is asked of the other side. Because the class is final, this adds nothing
        // beyond the instanceof check above.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisRole = getRole();
        Object otherRole = other.getRole();
        if (thisRole == null ? otherRole != null : !thisRole.equals(otherRole)) {
            return false;
        }
        Object thisIndividual = getIndividual();
        Object otherIndividual = other.getIndividual();
        if (thisIndividual == null ? otherIndividual != null : !thisIndividual.equals(otherIndividual)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof Filler;
    }

    @Override
    public int hashCode() {
        // Hashes the role first, then the individual: hashes r and i give (59 + r) * 59 + i, with
        // null parts counting as 0.
        final int PRIME = 59;
        int result = 1;
        Object thisRole = getRole();
        result = result * PRIME + (thisRole == null ? 0 : thisRole.hashCode());
        Object thisIndividual = getIndividual();
        result = result * PRIME + (thisIndividual == null ? 0 : thisIndividual.hashCode());
        return result;
    }

}
