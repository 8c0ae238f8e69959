/*
 * Checks that the left constant is included in the right one; having no variables, it ignores
 * substitutions and answers with the fixed SUCCESS or FAILURE resolution from one sub-concept test
 * against the knowledge.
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
public class InclusionQuery implements PrimitiveQuery {
    
    @Override
    public PrimitiveQuery apply(Substitution resolution) {
        // No variables occur, so a substitution leaves the query unchanged.
        return this;
    }
    
    @Override
    public Resolution solve(Knowledge knowledge, Seed seed) {
        if (left.isSubConceptOf(right, knowledge)) {
            return Resolution.SUCCESS;
        }
        return Resolution.FAILURE;
    }
    
    @Override
    public String toString() {
        return left + "<=" + right;
    }
    
    private final Constant left;
    
    private final Constant right;
    
    @Override
    public Set<Variable> getVariable() {
        return Collections.emptySet();
    }
    
}
