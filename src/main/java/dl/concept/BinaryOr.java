/*
 * Two-operand disjunction: individuals are the union of both sides, containment needs either side,
 * and flatten builds through OrFactory. simplify first simplifies both operands and then applies
 * rewrite rules in a fixed order, with the first matching rule deciding the result.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;

public class BinaryOr extends Binary {
    public BinaryOr(Concept left, Concept right) {
        super(left, right);
    }

    @Override
    protected String symbol() {
        return "|";
    }

    @Override
    public Concept simplify() {
        Concept l = left.simplify();
        Concept r = right.simplify();

        // BOT | A ==> A
        if (l.equals(BOT)) {
            // BOT is checked before TOP, but BOT | TOP still ends as TOP because the other side is
            // returned.
            return r;
        }
        // A | BOT ==> A
        if (r.equals(BOT)) {
            return l;
        }

        // this.left | this.left ==> this.left
        if (l.equals(r)) {
            return l;
        }

        // A | TOP ==> TOP
        // TOP | A ==> TOP
        if (l.equals(TOP) || r.equals(TOP)) {
            return TOP;
        }
        // (this.right & B) | this.right ==> this.right
        // (this.left & B) | this.left ==> this.left
        if (l instanceof BinaryAnd && ((BinaryAnd) l).contains(r)) {
            // Absorption holds because every individual of A & B is also in A; only direct
            // operands of the conjunction are matched.
            return r;
        } else if (r instanceof BinaryAnd && ((BinaryAnd) r).contains(l)) {
            return l;
        }
        // !A | A ==> TOP
        // A | !A ==> TOP
        if (l.isComplementOf(r)) {
            // A concept and its complement together cover every individual; detection relies on
            // isComplementOf and so needs a Not on one side.
            return TOP;
        }

        return new BinaryOr(l, r);
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        // Returns a live union view of both sides' individual sets.
        return left.inferIndividual(knowledge).union(right.inferIndividual(knowledge));
    }

    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        // Short-circuits, so right is not evaluated when left already contains the individual.
        return left.contains(individual, knowledge)
                || right.contains(individual, knowledge);
    }

    @Override
    public Concept flatten() {
        return OrFactory.create(toFlatList());
    }

    @Override
    protected boolean canCast(Concept c) {
        return c instanceof BinaryOr;
    }

    @Override
    protected BinaryOr cast(Concept c) {
        return (BinaryOr) c;
    }
}
