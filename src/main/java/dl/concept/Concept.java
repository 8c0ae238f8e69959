/*
 * Contract that every concept expression meets. It covers measuring and simplifying itself,
 * computing which individuals of a knowledge base it covers, and comparing subsumption and
 * disjointness against other concepts. It also covers combining by and, or and negation,
 * refinement, a visitor entry point and several string forms. The Knowledge is passed into each
 * query instead of being held by the concept.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;

import java.util.Set;

import refinement.Refinement;
import refinement.RefinementResult;

public interface Concept {
    /**
     * Shared singletons, so any concept can compare against TOP and BOT without creating them.
     */
    Bot BOT = Bot.getInstance();
    Top TOP = Top.getInstance();

    Concept simplify();

    int length();

    <T> T accept(ConceptVisitor<T> visitor);

    Individuals inferIndividual(Knowledge knowledge);

    boolean contains(Individual individual, Knowledge knowledge);
    
    boolean hasIndividuals(Knowledge knowledge);

    RefinementResult refine(int length, Refinement refinement,
            Concept scope);

    boolean isSubConceptOf(Concept other, Knowledge kb);

    boolean isSuperConceptOf(Concept other, Knowledge kb);

    boolean isProperSubConceptOf(Concept other, Knowledge kb);
    
    boolean isProperSuperConceptOf(Concept other, Knowledge kb);

    Not toNeg();

    And and(Concept other);

    Set<Concept> and(Iterable<? extends Concept> others);

    Or or(Concept other);

    Set<Concept> or(Iterable<? extends Concept> others);

    boolean isComplementOf(Concept other);

    boolean isDisjoint(Concept other, Knowledge knowledge);
    
    boolean hasIntersection(Concept other, Knowledge knowledge);

    String toShortString();

    String toLispString();
    
    Concept toFNF();

}
