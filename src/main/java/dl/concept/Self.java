/*
 * Represents the self-restriction on one role, printed as (exists role SELF). Inference is handed
 * entirely to knowledge.inferXXs with the role. Printing, equality and hash depend only on the
 * role.
 */
package dl.concept;

import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.role.Role;

import java.beans.ConstructorProperties;

import refinement.Refinement;
import refinement.RefinementResult;

/**
 * (exists role SELF)
 */
public final class Self extends AbstractConcept {
    
    private final Role role;
    
    @Override
    public String toString() {
        // toString uses the role's full string, while toShortString uses its short form.
        return "(exists " + role + " SELF)";
    }

    @Override
    public String toShortString() {
        return "(exists " + role.toShortString() + " SELF)";
    }

    @Override
    public Concept simplify() {
        // Only the role is simplified; a new Self is returned even when the role is unchanged.
        return new Self(role.simplify());
    }

    @Override
    public int length() {
        // Fixed at 2 whatever the role's own length, unlike QuarifiedRestriction, which adds the
        // role's length.
        return 2;
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        return knowledge.inferXXs(role);
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }

    public Role getRole() {
        return role;
    }

    @ConstructorProperties("role")
    public Self(Role role) {
        this.role = role;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Self)) {
            return false;
        }
        Self other = (Self) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisRole = getRole();
        Object otherRole = other.getRole();
        return thisRole == null ? otherRole == null : thisRole.equals(otherRole);
    }

    public boolean canEqual(Object other) {
        return other instanceof Self;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object roleValue = getRole();
        // Gives 59 plus the role's hash, or 59 when the role is null.
        result = result * 59 + (roleValue == null ? 0 : roleValue.hashCode());
        return result;
    }

}
