/*
 * Lists every multiset of seed concepts whose lengths add up to exactly the given length. __create
 * grows a candidate list depth-first and picks only from position i onward, so each combination is
 * built in one order. It prunes once the sum passes the target. The finished lists become
 * ConceptMultiSet values in a hash set.
 */
package dl.concept.util;

import dl.concept.Concept;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ConceptMultiSetFactory
{
    private ConceptMultiSetFactory()
    {
    }

    public static Set<ConceptMultiSet> create(int length, Set<Concept> seed)
    {
        // Without this guard, __create would return one empty list for length 0, and the result
        // would hold one empty multiset.
        if (length == 0)
        {
            return Collections.emptySet();
        }
        return convertListToSet(__create(new LinkedList<>(), new LinkedList<>(seed), length));
    }
    
    private static List<List<Concept>> __create(List<Concept> orArgs, List<Concept> seed, int length)
    {
        int sumLength = sumLength(orArgs);
        if (length < sumLength)
        {
            return Collections.emptyList();
        }
        if (length == sumLength)
        {
            return Arrays.asList(orArgs);
        }
        if (seed.isEmpty())
        {
            return Collections.emptyList();
        }
        List<List<Concept>> answer = new LinkedList<>();
        // Seed [A(1), B(2)] and length 3: A,A,A sums to 3 and is kept, A,A,B reaches 4 and is cut,
        // A,B is kept and B,B is cut, giving {AAA, AB}.
        for (int i = 0; i < seed.size(); i++)
        {
            List<Concept> appended = new LinkedList<>(orArgs);
            appended.add(seed.get(i));
            // the tail keeps seed[i] so that a concept may be chosen repeatedly
            List<List<Concept>> subAnswers = __create(appended, tailFrom(i, seed), length);
            answer.addAll(subAnswers);
        }
        return answer;
    }

    private static List<Concept> tailFrom(int fromIndex, List<Concept> l)
    {
        return l.subList(fromIndex, l.size());
    }

    private static int sumLength(List<? extends Concept> cs)
    {
        int sum = 0;
        for (Concept c : cs)
        {
            sum += c.length();
        }
        return sum;
    }

    private static Set<ConceptMultiSet> convertListToSet(List<List<Concept>> ll)
    {
        HashSet<ConceptMultiSet> set = new HashSet<>();
        for (List<Concept> l : ll)
        {
            set.add(new ConceptMultiSet(l));
        }
        return set;
    }
}
