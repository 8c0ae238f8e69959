/*
 * Answers C <= ?x by refining downward from TOP within the constant's concept and keeping each
 * node that may bind the variable and lies above the constant. It mirrors SubConceptQuery with the
 * root, refinement direction and inclusion test reversed. Once a substitution binds the variable,
 * apply turns it into a ground InclusionQuery.
 */
package query;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Collections;
import java.util.Set;

import refinement.DownRefinement;
import refinement.Refinement;
import refinement.seed.Seed;

/**
 * C <= ?x: refines down from TOP for the concepts that hold the constant.
 */
public class SuperConceptQuery extends PrimitiveQueryStrategy implements PrimitiveQuery {

    public SuperConceptQuery(Constant constant, Variable variable) {
        super(constant, variable);
    }

    @Override
    protected Refinement createRefinement(Knowledge knowledge, Seed seed) {
        return new DownRefinement(knowledge, seed);
    }

    @Override
    protected Concept getRootConcept() {
        return Concept.TOP;
    }

    @Override
    protected Concept getScope() {
        return constant.getConcept();
    }

    @Override
    protected boolean isAnswer(Node node, Knowledge knowledge) {
        // A node counts only if it fits the variable and includes the constant.
        return node.canSustituteTo(variable) && node.isSuperConceptOf(constant, knowledge);
    }

    @Override
    public PrimitiveQuery apply(Substitution substitution) {
        Constant bound = substitution.get(variable);
        // Binding ?x to D turns C<=?x into C<=D; with no binding the query is returned as is.
        return bound == null ? this : new InclusionQuery(constant, bound);
    }

    @Override
    public Set<Variable> getVariable() {
        return Collections.singleton(variable);
    }

    @Override
    public String toString() {
        return constant + "<=" + variable;
    }
}
