package query;

import dl.concept.Concept;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

/**
 * The substitutions that answer a query. SUCCESS holds one empty substitution, so a ground query
 * holds; FAILURE holds none.
 */
@RequiredArgsConstructor
@EqualsAndHashCode
@ToString
public class Resolution implements Iterable<Substitution> {

    public static final Resolution SUCCESS = new Resolution(Collections.singleton(Substitution.create()));

    public static final Resolution FAILURE = new Resolution(Collections.emptySet());

    private final Set<Substitution> substitutions;

    public static Resolution create() {
        return new Resolution(new HashSet<>());
    }

    public void addAll(Resolution other) {
        substitutions.addAll(other.substitutions);
    }

    /**
     * Every substitution of this one, extended with the bindings of previous.
     */
    public Resolution concat(Substitution previous) {
        Set<Substitution> merged = substitutions.stream()
                .map(s -> s.merge(previous))
                .collect(Collectors.toSet());
        return new Resolution(merged);
    }

    /**
     * The concepts bound to the variable.
     */
    public Set<Concept> get(Variable variable) {
        return substitutions.stream()
                .map(s -> s.get(variable))
                .filter(Objects::nonNull)
                .map(Constant::getConcept)
                .collect(Collectors.toSet());
    }

    @Override
    public Iterator<Substitution> iterator() {
        return substitutions.iterator();
    }
}
