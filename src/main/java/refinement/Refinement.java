/*
 * Declares one refine overload per concept kind, so a concept can pass an operator to its own
 * refine method and land in the matching case; length is the size budget for results and scope is
 * the context concept handed to the seed and to nested calls.
 */
package refinement;

import dl.concept.All;
import dl.concept.And;
import dl.concept.AtLeast;
import dl.concept.AtMost;
import dl.concept.Atom;
import dl.concept.Bot;
import dl.concept.Concept;
import dl.concept.Exactly;
import dl.concept.Filler;
import dl.concept.NegAtom;
import dl.concept.OneOf;
import dl.concept.Or;
import dl.concept.Self;
import dl.concept.Some;
import dl.concept.Top;

/**
 * An interface for refinement operator for concept expressions
 */
public interface Refinement {
    
    /**
     * The implementations here return EMPTY, not null, when the budget leaves nothing.
     */
    RefinementResult refine(Top top, int length, Concept scope);

    RefinementResult refine(Bot bot, int length, Concept scope);

    RefinementResult refine(Atom atom, int length, Concept scope);

    RefinementResult refine(NegAtom neg, int length, Concept scope);
    
    RefinementResult refine(And and, int length, Concept scope);

    RefinementResult refine(Or or, int length, Concept scope);

    RefinementResult refine(All all, int length, Concept scope);

    RefinementResult refine(Some some, int length, Concept scope);

    RefinementResult refine(AtMost atMost, int length, Concept scope);

    RefinementResult refine(AtLeast atLeast, int length, Concept scope);

    RefinementResult refine(Exactly exactly, int length, Concept scope);

    RefinementResult refine(Filler filler, int length, Concept scope);

    RefinementResult refine(Self self, int length, Concept scope);

    RefinementResult refine(OneOf oneOf, int length, Concept scope);
}
