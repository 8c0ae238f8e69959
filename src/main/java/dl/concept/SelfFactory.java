package dl.concept;

import dl.role.Role;

import java.util.HashSet;
import java.util.Set;

public class SelfFactory {
    
    private SelfFactory() {}
    
    public static Set<Concept> createAsConcept(Set<Role> roles) {
        // One Self per role. Roles giving equal Self concepts collapse, and empty input gives an
        // empty set.
        Set<Concept> foralls = new HashSet<>(roles.size());
        for (Role r : roles) {
            foralls.add(new Self(r));
        }
        return foralls;
    }
    
}
