/*
 * Memoizes a conversion function in a HashMap, so each distinct source is converted once and later
 * calls return the stored result.
 */
package dl.knowledge;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class Converter<T, S> {
    private final Map<T, S> map = new HashMap<>();
    private final Function<T, S> t2s;

    public Converter(Function<T, S> t2s) {
        this.t2s = t2s;
    }

    public S convert(T src) {
        if (!map.containsKey(src)) {
            map.put(src, t2s.apply(src));
        }
        return map.get(src);
    }
}
