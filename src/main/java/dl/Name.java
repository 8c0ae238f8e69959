package dl;

/**
 * A name that can render itself in a shortened form for display.
 */
public interface Name {
    String toShortString();
}
