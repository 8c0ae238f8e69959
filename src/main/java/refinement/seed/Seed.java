/*
 * Declares the chainable seed contract and two preset chains; ALC links atom, negation, universal
 * and existential seeds before the empty terminator.
 */
package refinement.seed;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Set;

public interface Seed {
  Seed ALC = new AtomSeed(new NotSeed(new AllSeed(new SomeSeed())));
  Seed ATOM_SOME = new AtomSeed(new SomeSeed());

  Set<Concept> listMaxConcept(Concept scope, Knowledge knowledge);

  Set<Concept> listMinConcept(Concept scope, Knowledge knowledge);

}
