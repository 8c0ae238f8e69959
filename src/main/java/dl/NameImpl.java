/*
 * Holds one string name: its short form is the last segment after a slash or hash, while equality
 * and hash code use the full string.
 */
package dl;

import java.beans.ConstructorProperties;
import java.util.Objects;

public class NameImpl implements Name {
    private final String name;

    @ConstructorProperties("name")
    public NameImpl(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public String toShortString() {
        // A name that ends in a separator is returned whole, because split drops trailing empty
        // tokens and would otherwise return the segment before the separator. Example: "a/b/"
        // would give "b".
        if (name.endsWith("/") || name.endsWith("#")) {
            return name;
        }
        // Example: "a/b#c" splits into a, b, c and returns "c"; a name with no separator returns
        // itself.
        String[] tokens = name.split("[/#]");
        String last = tokens[tokens.length - 1];
        return last;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NameImpl)) {
            return false;
        }
        NameImpl other = (NameImpl) o;
        if (!other.canEqual(this)) {
            return false;
        }
        return Objects.equals(name, other.name);
    }

    public boolean canEqual(Object other) {
        return other instanceof NameImpl;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (name == null ? 0 : name.hashCode());
        return result;
    }
}
