/*
 * Two-operand conjunction whose simplify first simplifies both operands and then applies rewrite
 * rules in a fixed order, with the first matching rule deciding the result.
 */
package dl.concept;

public class BinaryAnd extends Binary {
    public BinaryAnd(Concept left, Concept right) {
        super(left, right);
    }

    @Override
    protected String symbol() {
        return "&";
    }


    @Override
    public Concept simplify() {
        Concept l = left.simplify();
        Concept r = right.simplify();

        // TOP & A ==> A
        if (l.equals(TOP)) {
            // TOP is checked before BOT, but TOP & BOT still ends as BOT because the other side is
            // returned.
            return r;
        }
        // A & TOP ==> A
        if (r.equals(TOP)) {
            return l;
        }

        // A & A ==> A
        if (l.equals(r)) {
            return l;
        }

        // A & BOT ==> BOT
        // BOT & A ==> BOT
        if (l.equals(BOT) || r.equals(BOT)) {
            return BOT;
        }

        // (this.right | ...) & this.right ==> this.right
        // (this.left | ...) & this.left ==> this.left
        if (l instanceof BinaryOr && ((BinaryOr) l).contains(r)) {
            return r;
        } else if (r instanceof BinaryOr && ((BinaryOr) r).contains(l)) {
            return l;
        }

        // A & !A ==> BOT
        if (l.isComplementOf(r)) {
            return BOT;
        }

        // When no rule applies, a new node is built from the simplified operands.
        return new BinaryAnd(l, r);
    }

    @Override
    protected boolean canCast(Concept c) {
        return c instanceof BinaryAnd;
    }

    @Override
    protected BinaryAnd cast(Concept c) {
        return (BinaryAnd) c;
    }
}
