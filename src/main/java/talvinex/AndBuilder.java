package talvinex;

import dl.concept.AndFactory;
import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.util.LinkedList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

/**
 * Builds a conjunction of concepts. append never changes this builder, so one builder can be
 * extended along several branches.
 */
@RequiredArgsConstructor
@EqualsAndHashCode
public class AndBuilder {
    
    private final Knowledge knowledge;
    
    private final List<Concept> argument;
    
    public static AndBuilder create(Knowledge knowledge, Concept... args) {
        LinkedList<Concept> list = new LinkedList<>();
        for (Concept c : args) { list.add(c); }
        return new AndBuilder(knowledge, list);
    }
    
    /**
     * True only if every current argument intersects c. An empty builder always returns true.
     */
    public boolean hasIntersection(Concept c) {
        return argument.stream()
                .allMatch(arg -> arg.hasIntersection(c, knowledge));
    }
    
    // note that this method returns a new builder
    public AndBuilder append(Concept c) {
        AndBuilder newBuilder = copy(c);
        // copy has already dropped arguments that are super-concepts of c. c itself is skipped
        // when a remaining argument is a sub-concept of it, because it would add nothing.
        if (!newBuilder.hasSubConceptOf(c)) newBuilder.add(c);
        return newBuilder;
    }
    
    private boolean hasSubConceptOf(Concept other) {
        return argument.stream()
                .anyMatch(arg -> arg.isSubConceptOf(other, knowledge));
    }
    
    private void add(Concept c) {
        argument.add(c);
    }
    
    private AndBuilder copy(Concept c) {
        LinkedList<Concept> newArgument = new LinkedList<>();
        newArgument.addAll(argument);
        newArgument.removeIf(arg -> arg.isSuperConceptOf(c, knowledge));
        return new AndBuilder(knowledge, newArgument);
    }
    
    @Override
    public String toString() {
        return "AndBulder" + argument.toString();
    }

    public Concept build() {
        return AndFactory.create(argument);
    }
    
}
