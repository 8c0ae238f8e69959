/*
 * Builds one All per role over the same concept and gathers them in a HashSet, so equal results
 * are kept once.
 */
package dl.concept;

import dl.role.Role;

import java.util.HashSet;
import java.util.Set;

public class AllFactory {
    private AllFactory() {

    }

    public static Set<Concept> createAsConcept(Iterable<? extends Role> roles, Concept concept) {
        Set<Concept> foralls = new HashSet<>();
        for (Role r : roles) {
            foralls.add(new All(r, concept));
        }
        return foralls;
    }
}
