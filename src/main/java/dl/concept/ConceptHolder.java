/*
 * Access to a role and its filler concept, and rebuilding with replacement fillers.
 */
package dl.concept;

import dl.role.Role;

import java.util.Set;

public interface ConceptHolder {
    Concept getConcept();

    Role getRole();

    Set<Concept> swapConcept(Iterable<? extends Concept> concepts);
}
