package refinement;

import dl.concept.Concept;

import java.util.stream.Stream;

/**
 * An interface for the result of refinement
 */
public interface RefinementResult extends Iterable<Concept> {
    
    /**
     * The number of concepts yielded by iteration.
     */
    int size(); 
    
    Stream<Concept> stream();
}
