/*
 * Checks that the left constant is a proper sub-concept of the right one; without variables,
 * substitutions leave it unchanged and solving yields the fixed SUCCESS or FAILURE resolution.
 */
package query;

import dl.knowledge.Knowledge;

import java.util.Collections;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

import refinement.seed.Seed;

@RequiredArgsConstructor
@EqualsAndHashCode
public class ProperInclusionQuery implements PrimitiveQuery {

    @Override
    public PrimitiveQuery apply(Substitution resolution) {
        // Nothing to substitute, so the same instance is returned.
        return this;
    }

    @Override
    public Resolution solve(Knowledge knowledge, Seed seed) {
        if (left.isProperSubConceptOf(right, knowledge)) {
            return Resolution.SUCCESS;
        } else {
            return Resolution.FAILURE;
        }
    }

    @Override
    public String toString() {
        return left + "<" + right;
    }

    private final Constant left;

    private final Constant right;

    @Override
    public Set<Variable> getVariable() {
        return Collections.emptySet();
    }

}
