/*
 * Builds connections from two or more concepts and leaves the construction to a subclass's
 * newInstance. The collection form handles the degenerate sizes first.
 */
package dl.concept;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

abstract class ConnectionFactory {

    public Concept create(Concept a, Concept b,
            Collection<? extends Concept> opt) {
       return newInstance(a, b , opt);
    }

    public Concept create(Concept a, Concept b, Concept... opt) {
       return create(a , b , Arrays.asList(opt));
    }

    /**
     * An empty input gives Bot, and a single concept is returned unchanged without wrapping.
     * Otherwise the first two concepts become a and b, and the rest becomes opt as a view over the
     * local copy, so the caller's collection is not touched.
     */
    public Concept create(Collection<? extends Concept> concepts) {
        List<Concept> list = new ArrayList<>(concepts);
        if (list.isEmpty()) {
            return Bot.getInstance();
        } else if (list.size() == 1) {
            return list.get(0);
        } else {
            Concept first = list.get(0);
            Concept second = list.get(1);
            List<Concept> rest = list.subList(2, list.size());
            return create(first, second, rest);
        }
    }
    
    abstract protected Connection newInstance(Concept a, Concept b, Collection<? extends Concept> opt);
}
