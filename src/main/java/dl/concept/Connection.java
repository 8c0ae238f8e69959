/*
 * Base for n-ary connectives holding at least two arguments in order. The constructor fixes
 * everything up front: an unmodifiable argument list, an order-free multiset used for equality and
 * hashing, the printed string, the summed length and the arity. Simplification runs a fixed
 * pipeline that subclasses parameterize with their identity and absorbing element, and the result
 * is cached after the first call. Rebuilding goes through newInstance, so subclasses keep their
 * own type.
 */
package dl.concept;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class Connection extends AbstractConcept implements ConceptSequence {
    protected final List<Concept> arguments;
    /**
     * Ignores order but not multiplicity: A,B equals B,A, while A,A,B differs from A,B.
     */
    private final Multiset<Concept> noOrderArguments;
    private final String string;
    private final int length;
    private final int arity;
    /**
     * Filled lazily by simplify(), and stays null until first requested.
     */
    private Concept simplified = null;

    public Connection(Concept a, Concept b, Concept... opt) {
        this(a, b, Arrays.asList(opt));
    }

    public Connection(Concept a, Concept b,
            Collection<? extends Concept> opt) {
        arguments = toUnmodifiableConceptList(a, b, opt);
        noOrderArguments = HashMultiset.create(arguments);
        // Runs inside this constructor, before any subclass field initializer, so toStringOnlyOnce
        // may rely only on the arguments set above.
        string = toStringOnlyOnce();
        // Sums the argument lengths only, with nothing added for the connective, so three
        // arguments of length 1 give 3.
        length = toLength(arguments);
        arity = toArity(arguments);
    }

    protected abstract String toStringOnlyOnce();

    public List<Concept> getArguments() {
        return arguments;
    }

    public Concept get(int nth) {
        return arguments.get(nth);
    }

    private List<Concept> toUnmodifiableConceptList(Concept a, Concept b,
            Collection<? extends Concept> opt) {
        List<Concept> args = new LinkedList<>();
        args.add(a);
        args.add(b);
        args.addAll(opt);
        return Collections.unmodifiableList(args);
    }

    private List<Concept> simplifyArguments(List<Concept> nonSimplified) {
        List<Concept> simplified = new LinkedList<>();
        for (Concept c : nonSimplified) {
            simplified.add(c.simplify());
        }
        return simplified;
    }
    
    private List<Concept> removeIdentity(Concept identity, List<Concept> src) {
        List<Concept> removed = new LinkedList<>();
        for (Concept c : src) {
            if (!c.equals(identity)) {
                removed.add(c);
            }
        }
        return removed;
    }
    
    private List<Concept> removeDuplication(List<Concept> args) {
        List<Concept> nonDuplicateArgs = new LinkedList<>();
        for (Concept c : args) {
            // The linear contains check keeps the first occurrence and the original order, at
            // quadratic cost in the number of arguments.
            if (!nonDuplicateArgs.contains(c)) {
                nonDuplicateArgs.add(c);
            }
        }
        return nonDuplicateArgs;
    }

    /**
     * Recognizes only a NegAtom next to its own Atom; a Not next to its negatee is not detected
     * here.
     */
    private List<Concept> simplifyOnComplementPair(Concept inverse, List<Concept> args) {
        List<NegAtom> negationsInArgs = filterNegation(args);
        for (NegAtom negInArgs : negationsInArgs) {
            if (args.contains(negInArgs.getNegatee())) {
                // The whole connection collapses to the absorbing element, discarding every other
                // argument.
                return Arrays.asList(inverse); 
            }
        }
        // there are no complement pairs
        return args;
    }

    private List<Concept> simplifyOnInverse(Concept inverse, List<Concept> src) {
        if (src.contains(inverse)) {
            return Arrays.asList(inverse);
        } else {
            return src;
        }
    }

    private List<NegAtom> filterNegation(List<Concept> args) {
        List<NegAtom> negations = new LinkedList<>();
        for (Concept c : args) {
            if (c instanceof NegAtom) {
                negations.add((NegAtom) c);
            }
        }
        return negations;
    }

    protected List<Concept> flatten(List<Concept> args) {
        List<Concept> flattened = new LinkedList<>();
        for (Concept arg : args) {
            // Lifts only the arguments of direct children of exactly this class, one level deep.
            if (arg.getClass() == this.getClass()) {
                // the exact classes are compared to avoid,
                // e.g. mixing of And and Or
                List<Concept> nestedArgs = ((Connection) arg).getArguments();
                flattened.addAll(nestedArgs);
            } else {
                flattened.add(arg);
            }
        }
        return flattened;
    }
    
    /**
     * The order of steps matters. Arguments are simplified first, so a child that reduces to the
     * absorbing element is caught at once. Flattening comes before the complement check, so a pair
     * split across a nested connection of the same kind is found. For an and over A and (B and
     * ^A), flattening gives A, B, ^A, the pair A/^A is found, and the result is built from the
     * absorbing element alone.
     */
    protected Concept simplify(List<Concept> args, Concept identity, Concept inverse) {
        List<Concept> simplified = simplifyArguments(args);

        simplified = simplifyOnInverse(inverse, simplified);

        // C0 and (C1 and C2) = C0 and C1 and C2
        simplified = flatten(simplified);

        // C0 and C1 and ... and  Ci and ^Ci   = Bot
        // C0 or  C1 or  ... or Ci or ^Ci = Top
        simplified = simplifyOnComplementPair(inverse, simplified);

        // Top = BOT or Top 
        simplified = removeIdentity(identity, simplified);

        simplified = removeDuplication(simplified);

        return newInstance(simplified);
    }

    /**
     * Subclasses answer by calling the four-argument simplify with their own identity and
     * absorbing element.
     */
    abstract protected Concept simplify(List<Concept> args);    

    private int toLength(List<Concept> args) {
        int sumLength = 0;
        // Reads the field rather than the parameter; both hold the same list, since the field is
        // assigned before this call.
        for (Concept c : arguments) {
            sumLength += c.length();
        }
        return sumLength;
    }

    private int toArity(List<Concept> args) {
        return args.size();
    }

    @Override
    public Concept simplify() {
        // Computed once on the first call and reused. The arguments are unmodifiable, so the
        // cached value stays in step with them.
        if (simplified == null) {
            simplified = simplify(arguments);
        }
        return simplified;
    }

    @Override
    public int length() {
        return length;
    }

    @Override
    public String toString() {
        return string;
    }

    @Override
    public int arity() {
        return arity;
    }

    protected abstract Concept newInstance(Collection<? extends Concept> concepts);

    public Concept remove(int index) {
        // Works on a copy because arguments is unmodifiable. Removing from a two-argument
        // connection hands newInstance a single concept.
        List<Concept> arg = new LinkedList<>(arguments);
        arg.remove(index);
        return newInstance(arg);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((noOrderArguments == null) ? 0 : noOrderArguments.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so different connectives over the same arguments are
        // never equal.
        if (getClass() != obj.getClass())
            return false;
        Connection other = (Connection) obj;
        if (noOrderArguments == null) {
            if (other.noOrderArguments != null)
                return false;
        } else if (!noOrderArguments.equals(other.noOrderArguments))
            return false;
        return true;
    }

    public abstract Concept swap(int nth, Concept newNth);

    public Set<Concept> swap(int nth, Iterable<? extends Concept> newNths) {
        // Equal rebuilt concepts collapse in the set.
        Set<Concept> swapped = new HashSet<>();
        for (Concept c : newNths) {
            swapped.add(swap(nth, c));
        }
        return swapped;
    }

    abstract protected String symbol();

    public String toShortString() {
        // Prints the arguments in stored order joined by the symbol with spaces, e.g. A s B s C
        // for symbol s.
        final String delimiter = " " + symbol() + " ";
        return arguments.stream().map(c -> c.toShortString()).collect(Collectors.joining(delimiter));
    }

}
