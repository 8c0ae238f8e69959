/*
 * Builds disjunctions through one shared ConnectionFactory. Its only custom step is constructing
 * an Or from two concepts plus the rest; all argument handling stays in the factory.
 */
package dl.concept;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.LinkedList;

public class OrFactory {
    
    private static final ConnectionFactory factory = new ConnectionFactory() {
        @Override
        protected Or newInstance(Concept a, Concept b, Collection<? extends Concept> opt) {
            return new Or(a, b, opt);
        }
    };
    
    public static Concept create(Concept a, Concept b, Concept... opt) {
        return factory.create(a, b, opt);
    }
    
    public static Concept create(Collection<? extends Concept> concepts) {
        return factory.create(concepts);
    }
    
    public static Concept create(Iterable<? extends Concept> iter) {
        // Copies any Iterable into a LinkedList so it can go to the factory's Collection-based
        // create.
        LinkedList<Concept> col = Lists.newLinkedList(iter);
        return factory.create(col);
    }
    
}
