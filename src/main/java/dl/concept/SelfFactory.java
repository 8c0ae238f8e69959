/*
 * Non-instantiable helper that turns a set of roles into one Self per role, typed as Concept.
 */
package dl.concept;

import dl.role.Role;

import java.util.HashSet;
import java.util.Set;

public class SelfFactory {
    
    private SelfFactory() {}
    
    public static Set<Concept> createAsConcept(Set<Role> roles) {
        // Sized to the role count; distinct roles give distinct Self values under equals, so none
        // are lost.
        Set<Concept> selves = new HashSet<>(roles.size());
        for (Role r : roles) {
            selves.add(new Self(r));
        }
        return selves;
    }
    
}
