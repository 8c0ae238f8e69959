/*
 * Holds concepts as a Guava multiset, where order is ignored but repeats count. Lombok builds
 * equals and hashCode from that multiset, so equal contents with equal counts compare equal. The
 * whole multiset goes to AndFactory or OrFactory to build a single conjunction or disjunction.
 */
package dl.concept.util;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Lists;
import com.google.common.collect.Multiset;

import dl.concept.AndFactory;
import dl.concept.Concept;
import dl.concept.OrFactory;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class ConceptMultiSet
{
    private Multiset<Concept> collection;

    public ConceptMultiSet(Iterable<Concept> concepts)
    {
        this(HashMultiset.create(concepts));
    }

    public ConceptMultiSet(Concept... concepts)
    {
        this(Lists.newArrayList(concepts));
    }

    public int size()
    {
        return collection.size();
    }

    /**
     * Iterating a multiset visits each occurrence, so {A, A, B} with lengths 1, 1 and 3 gives 5.
     */
    public int sumLength()
    {
        int sumLength = 0;
        for (Concept c: collection)
        {
            sumLength += c.length();
        }
        return sumLength;
    }

    public Concept createAnd()
    {
        return AndFactory.create(collection);
    }
    
    public Concept createOr()
    {
        return OrFactory.create(collection);
    }
}
