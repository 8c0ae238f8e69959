/*
 * Builds a seed chain from selector words, starting from an EmptySeed; each add wraps the current
 * product, so the last selector becomes the head, e.g. add("some").add("atom") gives an AtomSeed
 * over a SomeSeed, like ATOM_SOME.
 */
package refinement.seed;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class SeedBuilder {
  private Seed product;

  public SeedBuilder() {
    this.product = new EmptySeed();
  }

  public Seed build() {
    return this.product;
  }

  public SeedBuilder add(String selector) {
    if (selector.equalsIgnoreCase("atom")) {
      product = new AtomSeed(product);
      return this;
    }
    if (selector.equalsIgnoreCase("not")) {
      product = new NotSeed(product);
      return this;
    }
    if (selector.equalsIgnoreCase("all")) {
      product = new AllSeed(product);
      return this;
    }
    if (selector.equalsIgnoreCase("some")) {
      product = new SomeSeed(product);
      return this;
    }
    // Matching ignores case; any other word ends in this exception and leaves the product
    // unchanged.
    throw new IllegalArgumentException("expected not/all/some, but " + selector + " is found.");
  }


}
