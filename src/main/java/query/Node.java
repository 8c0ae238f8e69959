/*
 * Pairs a constant with a length bound used by the search in PrimitiveQueryStrategy. refine asks
 * for refinements up to that bound and wraps each result in a new node whose bound is the result's
 * own length, while next keeps the concept and raises the bound by one. Equality covers both
 * fields, so the same concept at two bounds gives two distinct nodes.
 */
package query;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

import refinement.Refinement;

@RequiredArgsConstructor
@EqualsAndHashCode
public class Node {

    public Node(Constant concept) {
        this(concept, concept.length());
    }

    public Node(Concept concept) {
        this(new Constant(concept), concept.length());
    }

    public boolean canSustituteTo(Variable variable) {
        return variable.canSustitute(concept);
    }

    public boolean isLessLengthThan(int l) {
        return length < l;
    }

    public Substitution toSubstitution(Variable variable) {
        // The concept is simplified before it becomes the value bound to the variable, so answers
        // are reported in simplified form.
        Constant constant = new Constant(concept.getConcept().simplify());
        return Substitution.of(variable, constant);
    }

    public boolean isSuperConceptOf(Constant other, Knowledge knowledge) {
        return concept.isSuperConceptOf(other, knowledge);
    }

    public boolean isSubConceptOf(Constant other, Knowledge knowledge) {
        return concept.isSubConceptOf(other, knowledge);
    }

    public Set<Node> refine(Refinement refinement, Concept scope) {
        Set<Constant> constants = concept.refine(length, refinement, scope);
        return constants.stream()
                .map(c -> new Node(c))
                .collect(Collectors.toSet());
    }

    public Node next() {
        return new Node(concept, length + 1);
    }

    @Override
    public String toString() {
        return "(" + concept + ", " + length + ")";
    }

    private final Constant concept;

    private final int length;

    public boolean hasIndividuals(Knowledge knowledge) {
        return concept.hasIndividuals(knowledge);
    }

    public Concept getConcept() {
        return concept.getConcept();
    }

}
