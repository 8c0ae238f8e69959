/*
 * Enumerates concepts built from a list. createAnd forms every conjunction that takes each input
 * concept or its negation, keeping only branches the knowledge allows to intersect. createOr forms
 * a disjunction for each non-empty subset of its input. createDNF chains the two, so its results
 * are disjunctions of those conjunctions.
 */
package talvinex;

import com.google.common.annotations.VisibleForTesting;

import dl.concept.Concept;
import dl.concept.Not;
import dl.concept.OrFactory;
import dl.knowledge.Knowledge;

import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import util.EList;

@RequiredArgsConstructor
public class ConceptEnumerator {
    
    private final Knowledge knowledge;
    
    @VisibleForTesting
    public Set<Concept> createAnd(Iterable<? extends Concept> concepts) {
        EList<Concept> elist = EList.create(concepts);
        // Empty input gives no conjunctions at all, not one empty conjunction.
        if (elist.isEmpty()) return Collections.emptySet();
        EList<AndBuilder> result = createAnd(AndBuilder.create(knowledge), elist);
        return toAnd(result);
    }
    
    private Set<Concept> toAnd(EList<AndBuilder> list) {
        return list.stream()
                .map(builder -> builder.build())
                .collect(Collectors.toSet());
    }
    
    private EList<AndBuilder> createAnd(AndBuilder previous, EList<Concept> rest) {
        if (!rest.hasHead()) return EList.singleton(previous);
        Concept head = rest.head();
        EList<Concept> tail = rest.tail();
        EList<AndBuilder> union = new EList<>();
        // Each concept branches on itself and on its negation, and a branch is dropped when the
        // builder cannot intersect it; an empty builder accepts any head because allMatch over an
        // empty list is true. With inputs A and B the leaves are at most A and B, A and not B, not
        // A and B, not A and not B.
        if (previous.hasIntersection(head)) {
            EList<AndBuilder> and = createAnd(previous.append(head), tail);
            union.addAll(and);
        }
        if (previous.hasIntersection(new Not(head))) {
            EList<AndBuilder> and = createAnd(previous.append(new Not(head)), tail);
            union.addAll(and);
        }
        return union;
    }
    
    @VisibleForTesting
    public Set<Concept> createOr(Iterable<? extends Concept> concepts) {
        EList<EList<Concept>> elist = createOr(new EList<Concept>(), EList.create(concepts));
        return toOrSet(elist);
    }
    
    private Set<Concept> toOrSet(EList<EList<Concept>> col) {
        return col.stream()
                .filter(l -> !l.isEmpty() )
                .map(OrFactory::create)
                .collect(Collectors.toSet());
    }
    
    private EList<EList<Concept>> createOr(EList<Concept> argument, EList<Concept> source) {
        if (!source.hasHead()) return EList.singleton(argument);
        Concept head = source.head();
        EList<Concept> tail = source.tail();
        return EList.union(
                createOr(argument, tail),
                createOr(argument.append(head), tail));
    }
    
    public Set<Concept> createDNF(Iterable<? extends Concept> concepts) {
        return createOr(createAnd(concepts));
    }
    
}
