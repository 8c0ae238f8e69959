/*
 * Chains seed strategies into a linked list: each subclass supplies its own maximal and minimal
 * candidate concepts, and the public methods union them with the child's results, recursing until
 * an EmptySeed ends the chain.
 */
package refinement.seed;

import com.google.common.collect.Sets;

import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.val;

@AllArgsConstructor
@EqualsAndHashCode
@ToString
public abstract class AbstractSeed implements Seed {
  private Seed child;

  /**
   * The default chain has a single link, this seed over an empty terminator.
   */
  public AbstractSeed() {
    this(new EmptySeed());
  }

  protected abstract Set<? extends Concept> __listMaxConcept(Concept scope, Knowledge knowledge);

  @Override
  public Set<Concept> listMaxConcept(Concept scope, Knowledge knowledge) {
    val thisMax = __listMaxConcept(scope, knowledge);
    val childMax = child.listMaxConcept(scope, knowledge);
    // Guava's union is an unmodifiable live view over both sets, so callers cannot add to the
    // result.
    return Sets.union(thisMax, childMax);
  }

  protected abstract Set<? extends Concept> __listMinConcept(Concept scope, Knowledge knowledge);

  @Override
  public Set<Concept> listMinConcept(Concept scope, Knowledge knowledge) {
    val thisMin = __listMinConcept(scope, knowledge);
    val childMin = child.listMinConcept(scope, knowledge);
    return Sets.union(thisMin, childMin);
  }
}
