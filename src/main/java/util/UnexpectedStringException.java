/*
 * Parse error for a token that differs from the expected one; its message names both strings, and
 * the offset records where it was found.
 */
package util;

import java.text.ParseException;

public class UnexpectedStringException extends ParseException {
    private static final long serialVersionUID = 1L;

    public UnexpectedStringException(String expected, String actual, int errorOffset) {
        super(createMessage(expected, actual), errorOffset);
    }

    public static String createMessage(String expected, String actual) {
        String message = "syntax error: %s is expected, but %s is found.";
        return String.format(message, expected, actual);
    }
}
