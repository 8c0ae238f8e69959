/*
 * Non-instantiable helper producing one Some per role, all sharing the same filler, collected in a
 * HashSet.
 */
package dl.concept;

import dl.role.Role;

import java.util.HashSet;
import java.util.Set;

public class SomeFactory {
    
    private SomeFactory() {}
    
    public static Set<Concept> createAsConcept(Set<Role> roles, Concept concept) {
        Set<Concept> exists = new HashSet<>(roles.size());
        for (Role r : roles) {
            exists.add(new Some(r, concept));
        }
        return exists;
    }
    
}
