/*
 * Wraps a set of concepts as a refinement result, merging inputs through the static factories and
 * delegating iteration, size and streaming to that set.
 */
package refinement;

import dl.concept.Concept;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@RequiredArgsConstructor
@EqualsAndHashCode
@ToString
public class RefinementResultImpl implements RefinementResult {

    /**
     * Shared result for no candidates; of returns this instance whenever the merged set is empty,
     * so empty results print as RefinementResultImpl.EMPTY.
     */
    public static final RefinementResult EMPTY = 
        new RefinementResultImpl(Collections.emptySet()){
            @Override
            public String toString(){
                return "RefinementResultImpl.EMPTY";
            }
        };

    private final Set<Concept> results;
    
    @SafeVarargs
    public static RefinementResult of(Iterable<? extends Concept> ... iters){
        HashSet<Concept> concepts = new HashSet<>();
        for(Iterable<? extends Concept> it : iters){
            for(Concept c : it){
                concepts.add(c);
            }
        }
        return concepts.isEmpty()?
            EMPTY : 
            new RefinementResultImpl(concepts);
    }

    public static RefinementResult of(Concept ... concepts){
        // Duplicates in the array collapse before delegating to the Iterable form, which the Set
        // argument selects.
        Set<Concept> cs = Arrays
            .stream(concepts)
            .collect(Collectors.toSet());
        return of(cs);
    }

    @Override
    public Iterator<Concept> iterator() {
        return this.results.iterator();
    }

    @Override
    public void forEach(Consumer<? super Concept> action) {
        this.results.forEach(action);
    }

    @Override
    public Spliterator<Concept> spliterator() {
        return this.results.spliterator();
    }

    @Override
    public int size() {
        return this.results.size();
    }

    @Override
    public Stream<Concept> stream() {
        return this.results.stream();
    }
}
