package query;

import lombok.Value;

/**
 * A query variable, written ?name, with the longest concept it may be bound to.
 */
@Value
public class Variable {
    private static final int DEFAULT_MAX_LENGTH = 3;

    String name;

    int maxLength;

    /**
     * Reads "?x" with the default longest length.
     */
    public static Variable parse(String expression) {
        return new Variable(expression.trim().substring(1), DEFAULT_MAX_LENGTH);
    }

    public boolean canSustitute(Constant constant) {
        return constant.length() <= maxLength;
    }

    @Override
    public String toString() {
        return "?" + name;
    }
}
