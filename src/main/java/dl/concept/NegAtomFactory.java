/*
 * Static helpers that wrap each atom of a set in a NegAtom. They return the same negations typed
 * either as NegAtom or as Concept.
 */
package dl.concept;

import java.util.HashSet;
import java.util.Set;

public class NegAtomFactory {

    private NegAtomFactory() {
        // only static methods are provided
    }

    public static Set<NegAtom> create(Set<Atom> atoms) {
        Set<NegAtom> negs = new HashSet<>(atoms.size());
        for (Atom a : atoms) {
            negs.add(new NegAtom(a));
        }
        return negs;
    }

    public static Set<Concept> createAsConcept(Set<Atom> atoms) {
        Set<Concept> negs = new HashSet<>(atoms.size());
        for (Atom a : atoms) {
            negs.add(new NegAtom(a));
        }
        return negs;
    }
}
