/*
 * Wraps a set of individuals and answers set questions about it: membership, count thresholds,
 * intersection, union, difference and subset or superset tests. The constructor keeps the given
 * set itself rather than a copy, so add and addAll change that set, and anyone else holding it
 * sees the change. intersection, union and difference return Guava views over both operands, so
 * their contents follow later changes to either operand, and adding to them fails. Equality and
 * hash code come from the wrapped set, so two instances with the same members are equal whatever
 * set class backs them.
 */
package dl;

import com.google.common.collect.Sets;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class Individuals implements Iterable<Individual> {
    /**
     * Wraps Collections.emptySet, so add or addAll on EMPTY throws UnsupportedOperationException;
     * a result that must grow should start from create() instead.
     */
    public static final Individuals EMPTY = new Individuals(Collections.emptySet()) {
        @Override
        public String toString() {
            return "Individuals.EMPTY";
        }
    };

    /**
     * Duplicate arguments collapse into one member because they go into a HashSet.
     */
    public static Individuals of(Individual... individuals) {
        return new Individuals(Sets.newHashSet(individuals));
    }

    public static Individuals create() {
        return new Individuals(new HashSet<>());
    }

    private final Set<Individual> individuals;

    @ConstructorProperties("individuals")
    public Individuals(Set<Individual> individuals) {
        this.individuals = individuals;
    }

    public boolean add(Individual i) {
        return individuals.add(i);
    }

    public boolean addAll(Collection<? extends Individual> col) {
        return individuals.addAll(col);
    }

    public boolean isEmpty() {
        return individuals.isEmpty();
    }

    public int size() {
        return individuals.size();
    }

    public boolean contains(Individual i) {
        return individuals.contains(i);
    }

    public boolean containsAll(Individuals other) {
        // True when other is empty, because allMatch on an empty stream is true.
        return other.individuals.stream().allMatch(i -> contains(i));
    }

    public boolean containsAny(Individuals other) {
        // False when other is empty, because anyMatch on an empty stream is false.
        return other.individuals.stream().anyMatch(i -> contains(i));
    }

    /**
     * Stops as soon as min members of is are found here. With min of 0 or less it is true, even
     * for an empty is. Example: this {a,b}, is {a,b,c}, min 2 gives true.
     */
    public boolean containsAtLeast(int min, Individuals is) {
        int count = 0;
        for (Individual i : is) {
            if (contains(i)) {
                count++;
            }
            if (min <= count) {
                return true;
            }
        }
        return min <= count;
    }

    public boolean containsAtMost(int max, Individuals is) {
        // Stops as soon as more than max members of is are found here. An empty is always gives
        // true, and a negative max gives false once is has any member. Example: this {a,b}, is
        // {a,b,c}, max 1: the count reaches 2 at b, 1 < 2, so the result is false.
        int count = 0;
        for (Individual i : is) {
            if (contains(i)) {
                count++;
            }
            if (max < count) {
                return false;
            }
        }
        return true;
    }

    public boolean containsExactly(int n, Individuals is) {
        // Builds the whole intersection rather than stopping early. Example: this {a,b}, is {b,c},
        // n 1: the intersection is {b}, so the result is true.
        return intersection(is).size() == n;
    }

    // this ∩ other
    public Individuals intersection(Individuals other) {
        // Guava returns a live, unmodifiable view, not a new set; the same holds for union and
        // difference below.
        Set<Individual> inter = Sets.intersection(individuals, other.individuals);
        return new Individuals(inter);
    }

    // this ∪ other
    public Individuals union(Individuals other) {
        Set<Individual> union = Sets.union(individuals, other.individuals);
        return new Individuals(union);
    }

    // this - other
    public Individuals difference(Individuals other) {
        Set<Individual> diff = Sets.difference(individuals, other.individuals);
        return new Individuals(diff);
    }

    public boolean isSubsetOf(Individuals other) {
        // Commons Collections compares counts per element; in a set each count is 0 or 1, so this
        // is a plain subset test, and the proper variant also requires other to have more members.
        return CollectionUtils.isSubCollection(individuals, other.individuals);
    }

    public boolean isProperSubsetOf(Individuals other) {
        return CollectionUtils.isProperSubCollection(individuals, other.individuals);
    }

    public boolean isSupersetOf(Individuals other) {
        return other.isSubsetOf(this);
    }

    public boolean isProperSupersetOf(Individuals other) {
        return other.isProperSubsetOf(this);
    }

    @Override
    public Iterator<Individual> iterator() {
        return individuals.iterator();
    }

    @Override
    public void forEach(Consumer<? super Individual> action) {
        individuals.forEach(action);
    }

    @Override
    public Spliterator<Individual> spliterator() {
        return individuals.spliterator();
    }

    public String toShortString() {
        // Joins each member's short form with commas and no spaces, in the wrapped set's iteration
        // order, which a HashSet does not fix.
        return individuals.stream().map(i -> i.toShortString())
                .collect(Collectors.joining(","));
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Individuals)) {
            return false;
        }
        Individuals other = (Individuals) o;
        // canEqual lets a subclass refuse equality with plain instances; EMPTY does not override
        // it, so EMPTY equals any other empty Individuals.
        if (!other.canEqual(this)) {
            return false;
        }
        return Objects.equals(individuals, other.individuals);
    }

    public boolean canEqual(Object other) {
        return other instanceof Individuals;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (individuals == null ? 0 : individuals.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Individuals(individuals=" + individuals + ")";
    }
}
