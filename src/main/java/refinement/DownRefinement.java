/*
 * Specializes concepts: the origin is Top, atoms and roles move down their hierarchies, negated
 * atoms move up on the negatee, and origin results are joined to the refined concept by
 * conjunction. Bot has nothing below it and yields EMPTY.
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

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import refinement.seed.Seed;

@EqualsAndHashCode
public class DownRefinement extends AbstractRefinement {

    public DownRefinement(Knowledge knowledge, Seed seed) {
        super(knowledge, seed);
    }

    @Override
    protected RefinementResult refineOrigin(int length, Concept scope) {
        return refine(Concept.TOP, length, scope);
    }

    @Override
    public RefinementResult refine(Top top, int length, Concept scope) {
        if(length < 1){
            return RefinementResultImpl.EMPTY;
        }
        // Each multiset that ConceptMultiSetFactory forms from the budget and the seed's maximal
        // concepts for the scope is turned into one disjunction.
        Set<Concept> maxs = seed.listMaxConcept(scope, knowledge);
        Set<ConceptMultiSet> sets = ConceptMultiSetFactory.create(length, maxs);
        HashSet<Concept> generalized = new HashSet<>(sets.size());
        for(ConceptMultiSet s : sets){
            generalized.add(s.createOr());
        }
        return RefinementResultImpl.of(generalized);
    }

    @Override
    public RefinementResult refine(Bot bot, int length, Concept scope) {
        return RefinementResultImpl.EMPTY;
    }

    @Override
    protected Set<Atom> refinePositive(Atom at) {
        Set<Atom> sub = knowledge.listSubAtomOf(at);
        // The atom is dropped in case the list includes it, so no atom refines to itself.
        sub.remove(at);
        return sub;
    }

    @Override
    protected Set<Atom> refineNegative(Atom at) {
        Set<Atom> sup = knowledge.listSuperAtomOf(at);
        sup.remove(at);
        return sup;
    }

    /**
     * Keeps only roles the knowledge base does not report as empty.
     */
    private Set<Role> excludeEmptyRole(Set<? extends Role> rs){
        return rs
            .stream()
            .filter((r)->!r.isEmpty(knowledge))
            .collect(Collectors.toSet());
    }

    @Override
    protected Set<Role> refinePositive(Role r) {
        Set<Role> sub = r.listSubRole(knowledge);
        return excludeEmptyRole(sub);
    }

    @Override
    protected Set<Concept> refinePositive(Concept c, Iterable<Concept> cs) {
        // Joins c with each origin result; a conjunction narrows c.
        return c.and(cs);
    }

    @Override
    protected Set<Concept> refineCardinality(AtMost atMost) {
        // At most n narrows as n decreases, and at least n narrows as n increases.
        return atMost.decreaseCardinality(knowledge);
    }

    @Override
    protected Set<Concept> refineCardinality(AtLeast atLeast) {
        return atLeast.increaseCardinality(knowledge);
    }
}
