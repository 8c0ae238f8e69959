/*
 * Positional access to ordered concept arguments, and replacing one position with alternatives.
 */
package dl.concept;

import java.util.Set;

public interface ConceptSequence {
    
    int arity();

    Concept get(int nth);

    int length();

    Set<Concept> swap(int nth, Iterable<? extends Concept> newNths);
    
}
