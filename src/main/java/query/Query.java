/*
 * Holds a conjunction of primitive queries and solves them left to right. The substitution found
 * so far is applied to every primitive, and then the first primitive is solved. Each of its
 * substitutions is merged with the earlier one, and each merged result is carried into solving the
 * rest. Answers from all branches are gathered into one resolution.
 */
package query;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import dl.knowledge.Knowledge;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;

import refinement.seed.Seed;

@EqualsAndHashCode
public class Query {

    public static Query parse(String expression) {
        // Conjuncts are separated by "&", so "?x <= A & A <= ?y" yields two primitives;
        // surrounding spaces are trimmed by the primitive parser.
        String[] tokens = expression.split("&");
        List<PrimitiveQuery> primitives = Arrays.stream(tokens)
                .map(token -> PrimitiveQueryParser.parse(token))
                .collect(Collectors.toList());
        return new Query(primitives);
    }

    public Query(List<PrimitiveQuery> primitives) {
        this.primitives = Collections.unmodifiableList(primitives);
    }

    public Query(PrimitiveQuery... primitives) {
        this(Lists.newArrayList(primitives));
    }

    private boolean hasHead() {
        return primitives.size() >= 1;
    }

    private boolean hasTail() {
        return primitives.size() >= 2;
    }

    private PrimitiveQuery head() {
        if (!hasHead()) {
            throw new IllegalStateException("This Query has not the head.");
        }
        return primitives.get(0);
    }

    private Query tail() {
        if (!hasTail()) {
            throw new IllegalStateException("This Query has not the tail.");
        }
        return new Query(primitives.subList(1, primitives.size()));
    }

    private Query apply(Substitution resolution) {
        List<PrimitiveQuery> applied = new LinkedList<>();
        for (PrimitiveQuery primitive : primitives) {
            applied.add(primitive.apply(resolution));
        }
        return new Query(applied);
    }

    /**
     * Starts the chain from the substitution returned by Substitution.create(); a query with no
     * primitives makes head() throw IllegalStateException.
     */
    public Resolution solve(Knowledge knowledge, Seed seed) {
        return __solve(Substitution.create(), knowledge, seed);
    }

    public Resolution __solve(Substitution previous, Knowledge knowledge, Seed seed) {
        Resolution current = apply(previous).head().solve(knowledge, seed);
        Resolution next = current.concat(previous);
        // With a single primitive, the merged substitutions are the answer. Otherwise each one is
        // a separate branch whose tail answers are added together, so a branch the tail cannot
        // satisfy contributes nothing.
        if (!hasTail()) return next;
        Resolution answer = Resolution.create();
        for (Substitution r : next) {
            answer.addAll(tail().__solve(r, knowledge, seed));
        }
        return answer;
    }

    @Override
    public String toString() {
        return Joiner.on(" & ").join(primitives);
    }

    private final List<PrimitiveQuery> primitives;

    public Set<Variable> getVariable() {
        return primitives.stream()
                .flatMap(p -> p.getVariable().stream())
                .collect(Collectors.toSet());
    }

}
