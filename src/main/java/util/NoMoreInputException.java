/*
 * Parse error for reading past the end of the token input, reporting the offset reached.
 */
package util;

import java.text.ParseException;

public class NoMoreInputException extends ParseException {
    private static final long serialVersionUID = 1L;

    public NoMoreInputException(int errorOffset) {
        super("syntax error: Parser reaches at end of input string.", errorOffset);
    }
}
