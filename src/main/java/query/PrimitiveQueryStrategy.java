/*
 * Runs a depth-first search for the concepts that may be bound to one variable. Subclasses supply
 * the refinement operator, the starting concept, the scope and the answer test. solve walks
 * refinements from the start and turns every accepted node into a substitution for the variable.
 */
package query;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import refinement.Refinement;
import refinement.seed.Seed;

@RequiredArgsConstructor
public abstract class PrimitiveQueryStrategy {

    private static final Logger log = LoggerFactory.getLogger(PrimitiveQueryStrategy.class);

    protected final Constant constant;

    protected final Variable variable;

    protected abstract Refinement createRefinement(Knowledge knowledge, Seed seed);

    protected abstract Concept getRootConcept();

    protected abstract Concept getScope();

    protected abstract boolean isAnswer(Node node, Knowledge knowledge);

    public Resolution solve(Knowledge knowledge, Seed seed) {
        Refinement refinement = createRefinement(knowledge, seed);
        LinkedList<Node> stack = new LinkedList<>();
        LinkedList<Node> answer = new LinkedList<>();
        Node root = new Node(getRootConcept());
        // The search only starts from an accepted root; if the root fails, the stack stays empty
        // and the result holds no substitutions.
        if (isAnswer(root, knowledge)) {
            stack.add(root);
            answer.add(root);
        }
        while (!stack.isEmpty()) {
            Node parent = stack.pop();
            // The same concept is pushed back with its bound raised by one, so it is refined again
            // with longer refinements. With a maximum length of 3 and a root of length 1, the root
            // is revisited at bounds 2 and 3, then no more because 3 is not less than 3.
            if (parent.isLessLengthThan(variable.getMaxLength())) {
                stack.push(parent.next());
            }
            log.debug("refine: {}", parent);
            Set<Node> children = parent.refine(refinement, getScope());
            for (Node child : children) {
                if (isAnswer(child, knowledge)) {
                    log.info("find answer: {}", child);
                    answer.add(child);
                    stack.push(child);
                }
            }
        }
        return toResolution(answer);
    }

    private Resolution toResolution(List<Node> nodes) {
        Set<Substitution> substitution = nodes.stream().map(n -> n.toSubstitution(variable)).collect(Collectors.toSet());
        return new Resolution(substitution);
    }

}
