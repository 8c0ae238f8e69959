package query;

import com.google.common.collect.Sets;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Set;

import lombok.RequiredArgsConstructor;

import refinement.seed.Seed;

/**
 * ?x <= ?y. Once a substitution binds either side it becomes one of the other primitive queries.
 */
@RequiredArgsConstructor
public class VariableInclusionQuery implements PrimitiveQuery {

    private final Variable left;

    private final Variable right;

    @Override
    public PrimitiveQuery apply(Substitution substitution) {
        Constant l = substitution.get(left);
        Constant r = substitution.get(right);
        if (l != null && r != null) {
            return new InclusionQuery(l, r);
        }
        if (l != null) {
            return new SuperConceptQuery(l, right);
        }
        if (r != null) {
            return new SubConceptQuery(left, r);
        }
        return this;
    }

    /**
     * ?x runs over the concepts within its length, and ?y over the super-concepts of each.
     */
    @Override
    public Resolution solve(Knowledge knowledge, Seed seed) {
        Resolution answer = Resolution.create();
        Resolution lefts = new SubConceptQuery(left, new Constant(Concept.TOP)).solve(knowledge, seed);
        for (Substitution s : lefts) {
            answer.addAll(apply(s).solve(knowledge, seed).concat(s));
        }
        return answer;
    }

    @Override
    public Set<Variable> getVariable() {
        return Sets.newHashSet(left, right);
    }

    @Override
    public String toString() {
        return left + "<=" + right;
    }
}
