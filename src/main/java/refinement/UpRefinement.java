/*
 * Generalizes concepts: the origin is Bot, atoms and roles move up their hierarchies, negated
 * atoms move down on the negatee, and Top has nothing above it, so it yields EMPTY.
 */
package refinement;

import dl.concept.AtLeast;
import dl.concept.AtMost;
import dl.concept.Atom;
import dl.concept.Bot;
import dl.concept.Concept;
import dl.concept.Top;
import dl.concept.util.ConceptMultiSet;
import dl.concept.util.ConceptMultiSetFactory;
import dl.knowledge.Knowledge;
import dl.role.Role;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import refinement.seed.Seed;

public class UpRefinement extends AbstractRefinement {

    public UpRefinement(Knowledge knowledge, Seed seed) {
        super(knowledge, seed);
    }

    @Override
    public RefinementResult refineOrigin(int length, Concept scope) {
        return refine(Concept.BOT, length, scope);
    }

    @Override
    public RefinementResult refine(Top top, int length, Concept scope) {
        return RefinementResultImpl.EMPTY;
    }

    @Override
    public RefinementResult refine(Bot bot, int length, Concept scope) {
        if(length < 1){
            return RefinementResultImpl.EMPTY;
        }
        // Each multiset that ConceptMultiSetFactory forms from the budget and the seed's minimal
        // concepts for the scope becomes one conjunction.
        Set<Concept> mins = seed.listMinConcept(scope, knowledge);
        Set<ConceptMultiSet> sets = ConceptMultiSetFactory.create(length, mins);
        HashSet<Concept> generalized = new HashSet<>(sets.size());
        for(ConceptMultiSet s : sets){
            generalized.add(s.createAnd());
        }
        return RefinementResultImpl.of(generalized);
    }

    @Override
    protected Set<Concept> refinePositive(Concept c, Iterable<Concept> cs) {
        // Always empty, so refineByOrigin adds no candidates in this direction even though the
        // origin is still refined.
        return Collections.emptySet();
    }
    
    @Override
    protected Set<Atom> refinePositive(Atom at) {
        return knowledge.listSuperAtomOf(at);
    }

    @Override
    protected Set<Atom> refineNegative(Atom at) {
        // For not A to grow, A must shrink, so sub atoms of the negatee are used.
        return knowledge.listSubAtomOf(at);
    }

    @Override
    protected Set<Role> refinePositive(Role r) {
        return r.listSuperRole(knowledge);
    }

    @Override
    protected Set<Concept> refineCardinality(AtMost atMost) {
        // At most n widens as n increases, and at least n widens as n decreases.
        return atMost.increaseCardinality(knowledge);
    }

    @Override
    protected Set<Concept> refineCardinality(AtLeast atLeast) {
        return atLeast.decreaseCardinality(knowledge);
    }
}
