/*
 * Base for two-operand concepts that keep left, right and an immutable multiset of both. Equality
 * and hashing use the multiset and the concrete class, so operand order does not matter: A & B
 * equals B & A, but BinaryAnd never equals BinaryOr. By default individuals come from intersection
 * and containment needs both sides, and BinaryOr overrides both. toFlatList unpacks nested
 * operands of the same class into one list, which flatten hands to a Connection-based factory.
 */
package dl.concept;

import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.Multiset;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;

import java.util.LinkedList;
import java.util.List;

import refinement.Refinement;
import refinement.RefinementResult;

public abstract class Binary extends AbstractConcept {
    protected final Concept left;
    protected final Concept right;
    /**
     * A multiset keeps duplicates, so (A,A) holds A twice and is not equal to a pair with two
     * different operands.
     */
    protected final Multiset<Concept> arguments;

    public Binary(Concept left, Concept right) {
        this.left = left;
        this.right = right;
        this.arguments = ImmutableMultiset.of(left, right);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes rather than using instanceof keeps operators apart that have the same
        // operands.
        if (getClass() != obj.getClass())
            return false;
        Binary other = (Binary) obj;
        if (arguments == null) {
            if (other.arguments != null)
                return false;
        } else if (!arguments.equals(other.arguments))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return toShortString();
    }

    @Override
    public int length() {
        // Sums the operand lengths without counting the operator. Example: two operands of length
        // 1 give 2.
        return left.length() + right.length();
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        throw new UnsupportedOperationException("yet");
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        Individuals l = left.inferIndividual(knowledge);
        Individuals r = right.inferIndividual(knowledge);
        // Both sides are evaluated in full before the view of their intersection is taken.
        return l.intersection(r);
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        throw new UnsupportedOperationException("yet");
    }

    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        return left.contains(individual, knowledge)
                && right.contains(individual, knowledge);
    }

    protected abstract String symbol();

    @Override
    public String toShortString() {
        // Operands print through their own toString without parentheses, so nested grouping is not
        // visible.
        return left + " " + symbol() + " " + right;
    }

    public boolean contains(Concept c) {
        // Checks only the two direct operands with equals, not operands nested deeper.
        return left.equals(c) || right.equals(c);
    }

    public Concept flatten() {
        // Builds through AndFactory; BinaryOr overrides this to use OrFactory.
        return AndFactory.create(toFlatList());
    }

    protected abstract boolean canCast(Concept c);

    protected abstract Binary cast(Concept c);

    protected List<Concept> toFlatList() {
        LinkedList<Concept> argument = new LinkedList<>();
        // Recursion goes only into operands that canCast accepts, so an operand of the other class
        // stays one element. Example: (A & B) & C gives [A, B, C], in left-to-right order.
        if (canCast(left)) {
            argument.addAll(cast(left).toFlatList());
        } else {
            argument.add(left);
        }
        if (canCast(right)) {
            argument.addAll(cast(right).toFlatList());
        } else {
            argument.add(right);
        }
        return argument;
    }
}
