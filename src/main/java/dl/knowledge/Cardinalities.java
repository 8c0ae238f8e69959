/*
 * Keeps a sorted set of integer cardinalities and lets callers step to the next larger or smaller
 * value, or read the smallest and largest. Both convenience constructors build a new TreeSet,
 * which sorts and drops duplicates, and pass it to the TreeSet constructor, which stores the set
 * it is given rather than a copy. Every lookup returns -1 when no value qualifies.
 */
package dl.knowledge;

import java.beans.ConstructorProperties;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;
import java.util.TreeSet;
import java.util.function.Consumer;

public class Cardinalities implements Iterable<Integer> {
    /**
     * Ascending by natural integer order with no duplicates, which higher, lower, first and last
     * rely on.
     */
    private TreeSet<Integer> cardinalities;

    public Cardinalities(Collection<Integer> cs) {
        this(new TreeSet<>(cs));
    }

    /**
     * For example new Cardinalities(3, 1, 3) holds [1, 3].
     */
    public Cardinalities(Integer... cs) {
        this(Arrays.asList(cs));
    }

    @ConstructorProperties("cardinalities")
    public Cardinalities(TreeSet<Integer> cardinalities) {
        this.cardinalities = cardinalities;
    }

    public void add(int n) {
        cardinalities.add(n);
    }

    /**
     * Strictly greater neighbour; with {1, 3, 5}, up(3) is 5, up(2) is 3 and up(5) is -1.
     */
    public Integer up(int current) {
        var i = cardinalities.higher(current);
        return i == null ? -1 : i;
    }

    /**
     * Strictly smaller neighbour; with {1, 3, 5}, down(3) is 1 and down(1) is -1.
     */
    public int down(int current) {
        var i = cardinalities.lower(current);
        return i == null ? -1 : i;
    }

    /**
     * An empty set gives -1 rather than the exception TreeSet.first would throw.
     */
    public int min() {
        if (cardinalities.isEmpty()) {
            return -1;
        }
        return cardinalities.first();
    }

    public int max() {
        if (cardinalities.isEmpty()) {
            return -1;
        }
        return cardinalities.last();
    }

    public Iterator<Integer> iterator() {
        return cardinalities.iterator();
    }

    public void forEach(Consumer<? super Integer> action) {
        throw new UnsupportedOperationException();
    }

    public Spliterator<Integer> spliterator() {
        return cardinalities.spliterator();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Cardinalities)) {
            return false;
        }
        Cardinalities other = (Cardinalities) o;
        // The canEqual check lets a subclass refuse equality with plain instances, keeping equals
        // symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        return Objects.equals(cardinalities, other.cardinalities);
    }

    public boolean canEqual(Object other) {
        return other instanceof Cardinalities;
    }

    @Override
    public int hashCode() {
        return 59 + Objects.hashCode(cardinalities);
    }

    @Override
    public String toString() {
        return "Cardinalities(cardinalities=" + cardinalities + ")";
    }
}
