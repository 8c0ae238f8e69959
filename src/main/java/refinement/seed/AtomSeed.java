/*
 * Seeds a refinement with atoms from the knowledge: the maximal atoms that have individuals and
 * overlap the scope as the top candidates, and the knowledge's minimal atoms as the bottom ones. A
 * child seed, when given, is handed to AbstractSeed.
 */
package refinement.seed;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
public class AtomSeed extends AbstractSeed {
  public AtomSeed(Seed child) {
    super(child);
  }

  public AtomSeed() {
  }

  /**
   * Maximal atoms that have individuals and meet the scope.
   */
  @Override
  protected Set<? extends Concept> __listMaxConcept(Concept scope, Knowledge knowledge) {
    return knowledge.inferMaxAtom().stream()
            .filter(at -> at.hasIndividuals(knowledge))
            .filter(at -> at.hasIntersection(scope, knowledge))
            .collect(Collectors.toSet());
  }

  @Override
  protected Set<? extends Concept> __listMinConcept(Concept scope, Knowledge knowledge) {
    // Unlike the maximal list, neither the scope nor the individuals filter these.
    return knowledge.inferMinAtom();
  }

}
