/*
 * Contributes universal restrictions with TOP as filler, one per role, to a seed chain.
 */
package refinement.seed;

import dl.concept.All;
import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.val;

@EqualsAndHashCode(callSuper = true)
public class AllSeed extends AbstractSeed {
  public AllSeed(Seed seed) {
    super(seed);
  }

  public AllSeed() {
  }

  @Override
  protected Set<? extends Concept> __listMaxConcept(Concept scope, Knowledge knowledge) {
    // Max candidates use the maximal roles, keeping only those that canApplyForXs accepts for the
    // scope; for example, three maximal roles with one rejected yield two All(r, TOP) concepts.
    return knowledge.inferMaxRole()
            .stream()
            .filter(r -> r.canApplyForXs(scope, knowledge))
            .map(r -> new All(r, Concept.TOP))
            .collect(Collectors.toSet());
  }

  @Override
  protected Set<? extends Concept> __listMinConcept(Concept scope, Knowledge knowledge) {
    // Min candidates take every minimal role without checking the scope.
    val minRole = knowledge.inferMinRole();
    val minAll = minRole.stream()
            .map(r -> new All(r, Concept.TOP))
            .collect(Collectors.toSet());
    return minAll;
  }

}
