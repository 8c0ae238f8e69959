package query;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

/**
 * Bindings from variables to constants.
 */
@RequiredArgsConstructor
@EqualsAndHashCode
@ToString
public class Substitution {

    private final Map<Variable, Constant> bindings;

    public static Substitution create() {
        return new Substitution(new HashMap<>());
    }

    public static Substitution of(Variable variable, Constant constant) {
        Substitution s = create();
        s.bindings.put(variable, constant);
        return s;
    }

    /**
     * null when the variable is not bound.
     */
    public Constant get(Variable variable) {
        return bindings.get(variable);
    }

    /**
     * A new substitution with the bindings of previous and then those of this one.
     */
    public Substitution merge(Substitution previous) {
        Substitution merged = create();
        merged.bindings.putAll(previous.bindings);
        merged.bindings.putAll(bindings);
        return merged;
    }
}
