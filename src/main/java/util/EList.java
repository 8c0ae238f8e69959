/*
 * Wraps a java.util.List and offers two styles of change: append and appendAll copy the elements
 * into a fresh LinkedList and return a new EList, leaving this one unchanged, while add and addAll
 * change the wrapped list in place. The static factories copy their input into a new LinkedList,
 * but the List constructor keeps the given list itself. head, tail, hasHead and hasTail support
 * first-and-rest traversal.
 */
package util;

import com.google.common.collect.Sets;

import java.beans.ConstructorProperties;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * List whose append operations return a new list.
 */
public class EList<E> implements Iterable<E> {
    /** Create a new list with the elements of b appended to a. */
    public static <T> EList<T> union(EList<T> a, EList<T> b) {
        // Delegates to appendAll, so neither a nor b changes and a's elements come first.
        return a.appendAll(b);
    }

    /** Create a new list from the given elements. */
    public static <E> EList<E> create(Iterable<? extends E> iter) {
        LinkedList<E> list = new LinkedList<>();
        for (E e : iter) {
            list.add(e);
        }
        return new EList<>(list);
    }

    /** Create a new list added given values. */
    @SafeVarargs
    public static <E> EList<E> of(E... elements) {
        LinkedList<E> list = new LinkedList<>();
        for (E e : elements) {
            list.add(e);
        }
        return new EList<>(list);
    }

    /** Create a new list added the given value. */
    public static <E> EList<E> singleton(E e) {
        LinkedList<E> list = new LinkedList<>();
        list.add(e);
        return new EList<>(list);
    }

    //-----------------------------------------------------------------------------

    private final List<E> list;

    public EList() {
        this(new LinkedList<>());
    }

    /**
     * Stores the caller's list without copying, so later changes on either side are seen by both.
     */
    @ConstructorProperties("list")
    public EList(List<E> list) {
        this.list = list;
    }

    @Override
	public Iterator<E> iterator() {
        return list.iterator();
	}

    @Override
	public void forEach(Consumer<? super E> action) {
        list.forEach(action);
	}

    @Override
	public Spliterator<E> spliterator() {
        return list.spliterator();
	}

    public boolean isEmpty() { return list.isEmpty(); }

    public boolean hasHead() { return !isEmpty(); }

    /**
     * A one-element list reports false, since its tail would be empty.
     */
    public boolean hasTail() { return 2 <= list.size(); }

    public E head() {
        if (!hasHead()) {
            throw new IllegalStateException("This list does not have head.");
        }
        return list.get(0);
    }

    public EList<E> tail() {
        // Wraps a subList view from index 1, not a copy; on an empty list subList(1, 0) throws
        // IndexOutOfBoundsException.
        return new EList<>(list.subList(1, list.size()));
    }

    public EList<E> append(E e) {
        // Copying into a new list first leaves this one unchanged; for example, appending 3 to [1,
        // 2] returns a new [1, 2, 3].
        LinkedList<E> l = new LinkedList<>();
        l.addAll(list);
        l.add(e);
        return new EList<>(l);
    }

    public EList<E> appendAll(Iterable<? extends E> iter) {
        LinkedList<E> l = new LinkedList<>();
        l.addAll(list);
        iter.forEach(e -> l.add(e));
        return new EList<>(l);
    }

	public E get(int index) {
		return list.get(index);
	}

	public int size() {
		return list.size();
	}

    public Set<E> toSet() {
        // Duplicates collapse into one entry and the list order is not kept.
        return Sets.newHashSet(list);
    }

	public Stream<E> stream() {
		return list.stream();
	}

	//-----------------------------------------------------------------------------

	public void add(E e) {
		// Changes the wrapped list in place, unlike append.
		list.add(e);
	}

	public void addAll(Iterable<? extends E> iter) {
		iter.forEach(e -> add(e));
	}

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EList)) {
            return false;
        }
        EList<?> other = (EList<?>) o;
        // Asking the other side as well lets a subclass that overrides canEqual refuse equality in
        // both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        // Compares the backing lists with List.equals, so an EList over an ArrayList equals one
        // over a LinkedList with the same elements.
        return list == null ? other.list == null : list.equals(other.list);
    }

    public boolean canEqual(Object other) {
        return other instanceof EList;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For an empty list List.hashCode is 1, giving 1 * 59 + 1 = 60.
        result = result * 59 + (list == null ? 0 : list.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EList(list=" + list + ")";
    }
}
