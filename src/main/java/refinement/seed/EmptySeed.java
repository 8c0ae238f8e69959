/*
 * Ends every seed chain: both queries return an immutable empty set, so the union in the link
 * above adds nothing.
 */
package refinement.seed;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Collections;
import java.util.Set;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class EmptySeed implements Seed {
  @Override
  public Set<Concept> listMaxConcept(Concept scope, Knowledge knowledge) {
    return Collections.emptySet();
  }

  @Override
  public Set<Concept> listMinConcept(Concept scope, Knowledge knowledge) {
    return Collections.emptySet();
  }
}
