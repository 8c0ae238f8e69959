/*
 * Represents a disjunction of two or more concepts, held by the Connection base class. add and
 * swap never change this instance; they copy the argument list and build a new Or from it.
 * Inference unions each argument's inferred individuals, and membership holds when any argument
 * contains the individual. Simplification delegates to the base routine, and rebuilding goes
 * through OrFactory.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.util.ConceptFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import refinement.Refinement;
import refinement.RefinementResult;

/**
 *  表示 (or ... Concept ...)
 */
public class Or extends Connection {
    
    public Or(Concept first, Concept second, Concept... rest) {
        super(first, second, rest);
    }
    
    public Or(Concept first, Concept second, Collection<? extends Concept> rest) {
        super(first, second, rest);
    }
    
    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }
    
    public Or add(int index, Concept c) {
        // Copies the arguments so the insertion leaves this instance untouched; index must lie in
        // 0..arity, otherwise the list throws IndexOutOfBoundsException.
        List<Concept> args = new LinkedList<>(getArguments());
        args.add(index, c);
        // Splits the list back into first, second and the rest to fit the constructor's
        // two-argument minimum.
        return new Or(args.get(0), args.get(1), args.subList(2, args.size()));
    }
    
    /**
     * 在末尾添加一个新概念
     */
    public Or add(Concept c) {
        // Using arity() as the index appends, e.g. (A | B).add(C) gives (A | B | C).
        return add(arity(), c);
    }
    
    @Override
    public Or swap(int nth, Concept newNth) {
        List<Concept> args = new ArrayList<>(getArguments());
        // Removing and then inserting at the same position replaces the nth argument; nth must be
        // a valid index.
        args.remove(nth);
        args.add(nth, newNth);
        return new Or(args.get(0), args.get(1), args.subList(2, args.size()));
    }

    @Override
    protected Concept simplify(List<Concept> args) {
        // The base routine receives BOT first and TOP second as its extra arguments.
        return simplify(args, Bot.getInstance(), Top.getInstance());
    }

    @Override
    protected Concept newInstance(Collection<? extends Concept> args) {
        // Rebuilt instances come from OrFactory rather than the constructor, so the result is
        // typed only as Concept.
        return OrFactory.create(args);
    }

    @Override
    protected String toStringOnlyOnce() {
        return ConceptFormatter.getInstance().visit(this);
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        // Starts empty and assigns each union back, so the loop works whether union returns a new
        // set or updates this one.
        Individuals individuals = Individuals.create();
        for(Concept arg : arguments) {
            individuals = individuals.union(arg.inferIndividual(knowledge));
        }
        return individuals;
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }

    @Override
    public boolean isSuperConceptOf(Concept other, Knowledge knowledge) {
        // Shortcut: a concept listed directly among the arguments is subsumed, e.g. (A | B) is a
        // superconcept of A; otherwise the base check decides.
        if(arguments.contains(other)) {
            return true;
        }
        return super.isSuperConceptOf(other, knowledge);
    }

    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        return arguments.stream().anyMatch((arg) -> arg.contains(individual, knowledge));
    }
    
    @Override
    protected String symbol() {
        return "|";
    }
    
}
