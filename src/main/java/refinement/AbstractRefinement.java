/*
 * Walks a concept expression and builds the set of refinements that fit a length budget, leaving
 * the direction to subclasses through the abstract hooks. Each refine overload first returns EMPTY
 * when the budget is below the expression's own length. It then merges candidates from up to four
 * sources: refining nested arguments or the role filler by calling back into this operator,
 * replacing the role, changing the cardinality, and combining the expression with refinements of
 * the subclass's origin concept. The knowledge base and seed are set at construction and shared by
 * every call.
 */
package refinement;

import dl.concept.All;
import dl.concept.And;
import dl.concept.AtLeast;
import dl.concept.AtMost;
import dl.concept.Atom;
import dl.concept.Concept;
import dl.concept.ConceptHolder;
import dl.concept.ConceptSequence;
import dl.concept.Exactly;
import dl.concept.Filler;
import dl.concept.NegAtom;
import dl.concept.NegAtomFactory;
import dl.concept.OneOf;
import dl.concept.Or;
import dl.concept.RoleHolder;
import dl.concept.Self;
import dl.concept.Some;
import dl.knowledge.Knowledge;
import dl.role.Role;

import java.util.HashSet;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import refinement.seed.Seed;

@RequiredArgsConstructor
public abstract class AbstractRefinement implements Refinement {
    
    /**
     * Queried for role ranges here and for atom and role hierarchies in subclasses.
     */
    protected final Knowledge knowledge;
    /**
     * Used by subclasses to list the starting concepts for a scope.
     */
    protected final Seed seed;

    protected abstract Set<Atom> refinePositive(Atom at);

    protected abstract Set<Atom> refineNegative(Atom at);

    protected abstract Set<Role> refinePositive(Role r);

    protected abstract Set<Concept> refineCardinality(AtMost atMost);

    protected abstract Set<Concept> refineCardinality(AtLeast atLeast);

    /**
     * Refines the subclass's starting concept within the given budget; refineByOrigin feeds its
     * results to the two-argument refinePositive.
     */
    protected abstract RefinementResult refineOrigin(int length, Concept scope);

    protected abstract Set<Concept> refinePositive(Concept c, Iterable<Concept> cs);

    private Set<Concept> refineByOrigin(Concept c, int length, Concept scope) {
        // The origin gets only what is left after c itself, e.g. a budget of 5 for a concept of
        // length 2 leaves 3.
        return refinePositive(c, refineOrigin(length - c.length(), scope));
    }
    
    @Override
    public RefinementResult refine(Atom atom, int length, Concept scope) {
        // A budget below 1 cannot hold even an atom.
        if(length < 1){
            return RefinementResultImpl.EMPTY;
        }
        // With exactly one unit only the atom's hierarchy neighbours fit; with more room the atom
        // is instead combined with origin refinements, so neighbours are not offered at larger
        // budgets.
        if(length == 1){
            return RefinementResultImpl.of(refinePositive(atom));
        }else{
            return RefinementResultImpl.of(refineByOrigin(atom, length, scope));
        }
    }

    @Override
    public RefinementResult refine(NegAtom neg, int length, Concept scope) {
        if(length < 1){
            return RefinementResultImpl.EMPTY;
        }
        if(length == 1){
            // The negatee is refined in the opposite direction because negation reverses
            // subsumption: if B is below A then not A is below not B; the results are negated
            // again.
            Set<Atom> subs = refineNegative(neg.getNegatee());
            Set<NegAtom> negs = NegAtomFactory.create(subs);
            return RefinementResultImpl.of(negs);
        }else{
            return RefinementResultImpl.of(refineByOrigin(neg, length, scope));
        }
    }

    private Set<Concept> refineArgument(ConceptSequence seq, int length, Concept scope) {
        HashSet<Concept> swapped = new HashSet<>();
        for (int i = 0; i < seq.arity(); i++) {
            Concept arg = seq.get(i);
            // Each argument gets the budget minus the rest of the sequence: with length 7, a
            // sequence of length 5 and an argument of length 1, the argument may grow to 7 + 1 - 5
            // = 3.
            RefinementResult swapee = arg.refine(
                length + arg.length() - seq.length(),
                this,
                scope);
            // Duplicates produced at different positions collapse in the hash set.
            swapped.addAll(seq.swap(i, swapee));
        }
        return swapped;
    }

    @Override
    public RefinementResult refine(And and, int length, Concept scope) {
        if (length < and.length()) {
            return RefinementResultImpl.EMPTY;
        }
        Set<Concept> withArgument = refineArgument(and, length, scope);
        Set<Concept> withOrigin = refineByOrigin(and, length, scope);
        return RefinementResultImpl.of(withArgument, withOrigin);
    }

    @Override
    public RefinementResult refine(Or or, int length, Concept scope) {
        // Unlike And, no origin combination is added for a disjunction.
        if (length < or.length()) {
            return RefinementResultImpl.EMPTY;
        }
        Set<Concept> withArgument = refineArgument(or, length, scope);
        return RefinementResultImpl.of(withArgument);
    }

    private Set<Concept> refineRole(RoleHolder roleHolder, int length, Concept scope) {
        // Only the role changes; each candidate from the role hook goes to swapRole.
        return roleHolder.swapRole(refinePositive(roleHolder.getRole()));
    }

    private Set<Concept> refineConcept(ConceptHolder holder, int length, Concept scope) {
        Role role = holder.getRole();
        Concept concept = holder.getConcept();
        // The filler is refined within the role's range inferred from the knowledge base, so that
        // range replaces the caller's scope.
        Concept range = role.inferRange(knowledge);
        // The filler's budget is what remains after the role, e.g. 4 minus a role length of 1
        // gives 3.
        int len = length - role.length();
        RefinementResult refined = 
            concept.refine(len, this, range);
        return holder.swapConcept(refined);
    }

    @Override
    public RefinementResult refine(All forall, int length, Concept scope) {
        if (length < forall.length()) {
            return RefinementResultImpl.EMPTY;
        }
        Set<Concept> withRole = refineRole(forall, length, scope);
        Set<Concept> withConcept = refineConcept(forall, length, scope);
        Set<Concept> withOrigin = refineByOrigin(forall, length, scope);
        return RefinementResultImpl.of(withRole, withConcept, withOrigin);
    }

    @Override
    public RefinementResult refine(Some exists, int length, Concept scope) {
        if(length < exists.length()){
            return RefinementResultImpl.EMPTY;
        }
        Set<Concept> withRole = refineRole(exists, length, scope);
        Set<Concept> withConcept = refineConcept(exists, length, scope);
        Set<Concept> withOrigin = refineByOrigin(exists, length, scope);
        return RefinementResultImpl.of(withRole, withConcept, withOrigin);
    }

    @Override
    public RefinementResult refine(AtMost atMost, int length, Concept scope) {
        if(length < atMost.length()){
            return RefinementResultImpl.EMPTY;
        }
        Set<Concept> withRole = refineRole(atMost, length, scope);
        Set<Concept> withConcept = refineConcept(atMost, length, scope);
        Set<Concept> withOrigin = refineByOrigin(atMost, length, scope);
        // Cardinality candidates depend on the hook alone, not on the length budget.
        Set<Concept> withCardinality = refineCardinality(atMost);
        return RefinementResultImpl.of(withCardinality, withRole, withConcept, withOrigin);
    }

    @Override
    public RefinementResult refine(AtLeast atLeast, int length, Concept scope) {
        if (length < atLeast.length()) {
            return RefinementResultImpl.EMPTY;
        }
        Set<Concept> withRole = refineRole(atLeast, length, scope);
        Set<Concept> withConcept = refineConcept(atLeast, length, scope);
        Set<Concept> withOrigin = refineByOrigin(atLeast, length, scope);
        Set<Concept> withCardinality = refineCardinality(atLeast);
        return RefinementResultImpl.of(withCardinality, withRole, withConcept, withOrigin);
    }

    @Override
    public RefinementResult refine(Exactly exactly, int length, Concept scope) {
        if (length < exactly.length()) {
            return RefinementResultImpl.EMPTY;
        }
        Set<Concept> withRole = refineRole(exactly, length, scope);
        Set<Concept> withConcept = refineConcept(exactly, length, scope);
        Set<Concept> withOrigin = refineByOrigin(exactly, length, scope);
        return RefinementResultImpl.of(withRole, withConcept, withOrigin);
    }

    @Override
    public RefinementResult refine(Filler filler, int length, Concept scope) {
        throw new UnsupportedOperationException("yet");
    }

    @Override
    public RefinementResult refine(Self self, int length, Concept scope) {
        throw new UnsupportedOperationException("yet");
    }

    @Override
    public RefinementResult refine(OneOf oneOf, int length, Concept scope) {
        throw new UnsupportedOperationException("yet");
    }
}
