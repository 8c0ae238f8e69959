package util;

import com.google.common.base.Joiner;

public class Tools {
    private Tools() {}

    /** Join given texts with line separator. */
    public static String joinNL(String... strings) {
        // Uses the platform separator: ("a", "b") gives "a\nb" on Unix-like systems.
        return Joiner.on(System.lineSeparator()).join(strings);
    }
}
