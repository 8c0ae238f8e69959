package util;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Lists;

import java.beans.ConstructorProperties;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * List of strings to be parsed.
 */
public class Tokens {
    public static Tokens create(List<String> list) {
        return new Tokens(0, list);
    }

    public static Tokens create(int index, String... tokens) {
        // Reading starts at the given index, not at zero.
        ArrayList<String> list = Lists.newArrayList(tokens);
        return new Tokens(index, list);
    }

    /** Create a new instance from a String array. */
    @VisibleForTesting
    public static Tokens of(String... tokens) {
        ArrayList<String> list = Lists.newArrayList(tokens);
        return create(list);
    }

    /** Create a new instance which have no tokens. */
    public static Tokens empty() {
        return of();
    }

    private int index;
    private List<String> tokens;

    /**
     * The list is kept, not copied, and index is not range-checked.
     */
    @ConstructorProperties({"index", "tokens"})
    public Tokens(int index, List<String> tokens) {
        this.index = index;
        this.tokens = tokens;
    }

    /**
     * Return the next token.
     * This does nothing except when the list has no more tokens.
     */
    public String look() throws ParseException {
        // Throws at the end rather than returning null, and never advances.
        if (index >= tokens.size()) {
            throw new NoMoreInputException(index);
        }

        return tokens.get(index);
    }

    public void skip(String str) throws ParseException {
        String next = look();
        if (!next.equals(str)) {
            throw new UnexpectedStringException(str, next, index);
        }

        // Advances only on a match. On a mismatch the index stays put.
        index++;
    }

    /**
     * Skip the next token.
     * The token is ignored to case.
     * @throws ParseException when the next token and given one is not equivalent ignoring case,
     *         or when there are no more tokens.
     */
    public void skipIgnoreCase(String str) throws ParseException {
        String next = look();
        if (!next.equalsIgnoreCase(str)) {
            throw new UnexpectedStringException(str, next, index);
        }

        index++;
    }

    public String next() {
        // No parse check here: past the end the list's get throws, and index has already been
        // incremented.
        return tokens.get(index++);
    }

    /** Check if the list has a next token. */
    public boolean hasNext() {
        return index < tokens.size();
    }

    public boolean equalsNext(String str) {
        // At the end this returns false instead of throwing.
        if (!hasNext()) {
            return false;
        }
        String token = null;
        try {
            token = look();
        } catch (ParseException e) {
            // Cannot happen: hasNext() was checked above.
        }
        assert token != null;
        return token.equals(str);
    }

    /** Check if the next token is equivalent with given string ignoring case. */
    public boolean equalsNextIgnoreCase(String str) {
        if (!hasNext()) {
            return false;
        }
        String token = null;
        try {
            token = look();
        } catch (ParseException e) {
            // Cannot happen: hasNext() was checked above.
        }
        assert token != null;

        return token.equalsIgnoreCase(str);
    }

    public String nextBlock() {
        // Reads one token, or a whole parenthesised group through its matching ")", joined by
        // single spaces. For "(", "a", ")", "b" it gives "( a )" and leaves "b" next. Unbalanced
        // input runs off the end and throws from next().
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (;;) {
            // The count is updated before appending, so the closing ")" is included.
            if (equalsNext("(")) count++;
            if (equalsNext(")")) count--;

            sb.append(next());

            if (count == 0) {
                break;
            } else {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Tokens)) {
            return false;
        }
        Tokens other = (Tokens) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Equal token lists at different positions are not equal.
        if (index != other.index) {
            return false;
        }
        return tokens == null ? other.tokens == null : tokens.equals(other.tokens);
    }

    public boolean canEqual(Object other) {
        return other instanceof Tokens;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + index;
        result = result * 59 + (tokens == null ? 0 : tokens.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Tokens(index=" + index + ", tokens=" + tokens + ")";
    }
}
