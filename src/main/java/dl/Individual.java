package dl;

/**
 * A named individual. toString is its IRI and toShortString its local name; two individuals with
 * the same IRI are equal.
 */
public class Individual extends NameImpl {
    public Individual(String iri) {
        super(iri);
    }
}
