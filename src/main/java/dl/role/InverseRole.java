/*
 * Represents the inverse of another role; Lombok's @Value makes it immutable, with equals,
 * hashCode and toString over the wrapped role. Hierarchy lookups delegate to the wrapped role and
 * wrap each result back in an inverse, and visitors dispatch to their inverse case.
 */
package dl.role;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import lombok.Value;

@Value
public class InverseRole implements Role {
    private final Role role;

    public static InverseRole of(String s) {
        return new InverseRole(new PrimitiveRole(s));
    }

    /**
     * Trace for inverse(inverse(p)) with p primitive: the inner call returns inverse(p), which is
     * an InverseRole, so the outer call returns p.
     */
    @Override
    public Role simplify() {
        Role r = role.simplify();
        // the inverse of an inverse is the original role
        if (r instanceof InverseRole) {
            return ((InverseRole) r).role;
        }
        return new InverseRole(r);
    }

    @Override
    public String toTeXForm() {
        return role + "^{-}";
    }

    /**
     * Wrapping in an inverse adds nothing to the length.
     */
    @Override
    public int length() {
        return role.length();
    }

    private Role swap(Role newRole) {
        return new InverseRole(newRole);
    }

    private Set<Role> swap(Collection<Role> newRoles) {
        var swapped = new HashSet<Role>(newRoles.size());
        for (var r : newRoles) {
            swapped.add(this.swap(r));
        }
        return swapped;
    }

    /**
     * The sub-roles of an inverse are the inverses of the wrapped role's sub-roles, and
     * super-roles follow the same rule.
     */
    @Override
    public Set<Role> listSubRole(Knowledge knowledge) {
        return swap(role.listSubRole(knowledge));
    }

    @Override
    public Set<Role> listSuperRole(Knowledge knowledge) {
        return swap(role.listSuperRole(knowledge));
    }

    @Override
    public boolean canApplyForXs(Concept domain, Knowledge knowledge) {
        throw new UnsupportedOperationException("yet");
    }

    @Override
    public boolean isEmpty(Knowledge knowledge) {
        throw new UnsupportedOperationException("yet");
    }

    @Override
    public Concept inferRange(Knowledge knowledge) {
        throw new UnsupportedOperationException("yet");
    }

    /**
     * Marks each level of inversion with one leading "!".
     */
    @Override
    public String toShortString() {
        return "!" + role.toShortString();
    }

    @Override
    public <T> T accept(RoleVisitor<T> visitor) {
        return visitor.visit(this);
    }

}
