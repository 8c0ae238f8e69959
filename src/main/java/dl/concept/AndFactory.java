/*
 * Static entry points that build conjunctions through one shared ConnectionFactory, whose instance
 * hook creates an And from two required concepts and the rest.
 */
package dl.concept;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.LinkedList;

public class AndFactory {
    private static final ConnectionFactory factory = new ConnectionFactory() {
        @Override
        protected And newInstance(Concept a, Concept b, Collection<? extends Concept> opt) {
            return new And(a, b, opt);
        }
    };

    public static Concept create(Concept a, Concept b, Concept... opt) {
        return factory.create(a, b, opt);
    }

    /**
     * A Collection argument resolves to this overload rather than the Iterable one, because it is
     * the more specific type.
     */
    public static Concept create(Collection<? extends Concept> concepts) {
        return factory.create(concepts);
    }

    public static Concept create(Iterable<? extends Concept> iter) {
        // The Iterable is copied into a LinkedList because the factory accepts only a Collection.
        LinkedList<Concept> col = Lists.newLinkedList(iter);
        return factory.create(col);
    }
}
