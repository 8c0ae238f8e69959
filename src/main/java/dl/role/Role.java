/*
 * Common contract for roles of the primitive and inverse kinds, which RoleVisitor dispatches on,
 * covering simplification, rendering, and queries against a Knowledge source for role hierarchy,
 * applicability and range.
 */
package dl.role;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Set;

public interface Role {

    // make something simpler role
    Role simplify();

    // e.g. rc.rc.rc  3
    // e.g. rc         1
    int length();

    String toTeXForm();

    Set<Role> listSubRole(Knowledge knowledge);

    Set<Role> listSuperRole(Knowledge knowledge);

    boolean canApplyForXs(Concept dom, Knowledge knowledge);

    boolean isEmpty(Knowledge knowledge);

    Concept inferRange(Knowledge knowledge);

    String toShortString();

    <T> T accept(RoleVisitor<T> visitor);
}
