/*
 * Double dispatch over concept kinds: each concept's accept calls the overload for its own type,
 * and the visitor picks the result type T.
 */
package dl.concept;

public interface ConceptVisitor<T> {

    T visit(Top top);

    T visit(Bot bot);

    T visit(Atom atom);

    T visit(NegAtom negAtom);

    T visit(And and);

    T visit(Or or);

    T visit(All all);

    T visit(Some some);

    T visit(AtMost atMost);

    T visit(AtLeast atLeast);

    T visit(Exactly exactly);

    T visit(Filler filler);

    T visit(Self self);

    T visit(OneOf oneOf);
}
