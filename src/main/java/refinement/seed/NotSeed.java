/*
 * Contributes negated atomic concepts to a seed chain; since negation reverses subsumption, the
 * most specific atoms give the most general negations and vice versa.
 */
package refinement.seed;

import dl.concept.Concept;
import dl.concept.NegAtom;
import dl.knowledge.Knowledge;

import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.val;

@EqualsAndHashCode(callSuper = true)
public class NotSeed extends AbstractSeed {
  public NotSeed(Seed child) {
    super(child);
  }

  public NotSeed() {
  }

  @Override
  protected Set<? extends Concept> __listMaxConcept(Concept scope, Knowledge knowledge) {
    // Max candidates negate the minimal atoms and keep only negations that have individuals and
    // intersect the scope.
    return knowledge.inferMinAtom().stream()
            .map(at -> new NegAtom(at))
            .filter(neg -> neg.hasIndividuals(knowledge))
            .filter(neg -> neg.hasIntersection(scope, knowledge))
            .collect(Collectors.toSet());
  }

  @Override
  protected Set<? extends Concept> __listMinConcept(Concept scope, Knowledge knowledge) {
    // Min candidates negate every maximal atom, unfiltered.
    val maxAtom = knowledge.inferMaxAtom();
    val minNegAtom = maxAtom.stream()
            .map(a -> new NegAtom(a))
            .collect(Collectors.toSet());
    return minNegAtom;
  }

}
