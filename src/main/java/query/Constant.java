/*
 * Wraps a single Concept as a query constant: parse builds it from text via ConceptParser, and the
 * comparison, length, individuals and refinement calls delegate to the wrapped concept, passing
 * the other constant's concept and the knowledge through. Lombok's @Data supplies the constructor
 * taking the concept, its getter, and equals and hashCode based on that concept, while toString is
 * written out below.
 */
package query;

import dl.concept.Concept;
import dl.knowledge.Knowledge;
import dl.util.ConceptParser;
import dl.util.FunctionalConceptFormatter;

import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;

import refinement.Refinement;
import refinement.RefinementResult;

@Data
public class Constant {
    
    public static Constant parse(String expression) {
        Concept concept = ConceptParser.parse(expression);
        return new Constant(concept);
    }
    
    public int length() {
        return concept.length();
    }
    
    public boolean isSubConceptOf(Constant other, Knowledge knowledge) {
        return concept.isSubConceptOf(other.concept, knowledge);
    }
    
    public boolean isSuperConceptOf(Constant other, Knowledge knowledge) {
        return concept.isSuperConceptOf(other.concept, knowledge);
    }
    
    public boolean isProperSubConceptOf(Constant other, Knowledge knowledge) {
        return concept.isProperSubConceptOf(other.concept, knowledge);
    }
    
    public boolean isProperSuperConcept(Constant other, Knowledge knowledge) {
        return concept.isProperSuperConceptOf(other.concept, knowledge);
    }
    
    /**
     * Each refined concept is rewrapped as a Constant, and collecting into a set merges results
     * whose concepts are equal.
     */
    public Set<Constant> refine(int length, Refinement refinement, Concept scope) {
        RefinementResult concepts = concept.refine(length, refinement, scope);
        return concepts.stream()
                .map(c -> new Constant(c))
                .collect(Collectors.toSet());
    }
    
    @Override
    public String toString() {
        // Printed in functional syntax through the formatter visitor rather than through the
        // concept's own toString.
        return concept.accept(FunctionalConceptFormatter.getInstance());
    }
    
    private final Concept concept;
    
    public boolean hasIndividuals(Knowledge knowledge) {
        return concept.hasIndividuals(knowledge);
    }
    
}
