/*
 * Tells whether a concept intersects every concept in a collection: BOT never does, and any other
 * concept passes an empty collection.
 */
package talvinex;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class IntersectionChecker {
    
    private final Knowledge knowledge;

    public boolean hasIntersection(Iterable<? extends Concept> iter, Concept concept) {
        if (concept.equals(Concept.BOT)) return false;
        for (Concept c : iter) {
            if (!c.hasIntersection(concept, knowledge)) return false;
        }
        return true;
    }
    
}
