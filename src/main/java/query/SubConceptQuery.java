/*
 * Answers ?x <= C by refining upward from BOT within the constant's concept and keeping each node
 * that may bind the variable and lies under the constant. It supplies the inherited strategy with
 * its refinement, root, scope and answer test. Once a substitution binds the variable, apply turns
 * the query into a ground InclusionQuery.
 */
package query;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Collections;
import java.util.Set;

import refinement.Refinement;
import refinement.UpRefinement;
import refinement.seed.Seed;

/**
 * ?x <= C: refines up from BOT for the concepts that the constant holds.
 */
public class SubConceptQuery extends PrimitiveQueryStrategy implements PrimitiveQuery {

    public SubConceptQuery(Variable variable, Constant constant) {
        // The superclass takes the constant first, so the arguments are swapped relative to this
        // constructor's order.
        super(constant, variable);
    }

    @Override
    protected Refinement createRefinement(Knowledge knowledge, Seed seed) {
        return new UpRefinement(knowledge, seed);
    }

    @Override
    protected Concept getRootConcept() {
        return Concept.BOT;
    }

    @Override
    protected Concept getScope() {
        return constant.getConcept();
    }

    @Override
    protected boolean isAnswer(Node node, Knowledge knowledge) {
        return node.canSustituteTo(variable) && node.isSubConceptOf(constant, knowledge);
    }

    @Override
    public PrimitiveQuery apply(Substitution substitution) {
        Constant bound = substitution.get(variable);
        // An unbound variable leaves the query unchanged; binding ?x to A turns ?x<=C into A<=C.
        return bound == null ? this : new InclusionQuery(bound, constant);
    }

    @Override
    public Set<Variable> getVariable() {
        return Collections.singleton(variable);
    }

    @Override
    public String toString() {
        return variable + "<=" + constant;
    }
}
