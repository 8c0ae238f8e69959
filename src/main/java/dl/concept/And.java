/*
 * Conjunction of two or more concepts, with the arguments held by Connection. Its individuals are
 * the intersection of every argument's individuals, starting from all individuals in the
 * knowledge, and containment requires every argument to contain the individual. add and swap copy
 * the argument list and return a new And, leaving this one unchanged. Simplification is left to
 * Connection, which receives TOP and BOT.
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

public class And extends Connection {
    public And(Concept a, Concept b, Concept... opt) {
        super(a, b, opt);
    }

    public And(Concept a, Concept b, Collection<? extends Concept> opt) {
        super(a, b, opt);
    }

    @Override
    protected Concept newInstance(Collection<? extends Concept> args) {
        // Goes through AndFactory, so the result is typed only as Concept.
        return AndFactory.create(args);
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public And add(int index, Concept c) {
        // The arguments are copied into a list that allows insertion; index may range from 0 to
        // arity, and any other index makes LinkedList.add throw. Example: (A,B) with add(1,C)
        // gives And(A,C,B).
        List<Concept> args = new LinkedList<>(getArguments());
        args.add(index, c);
        // The first two elements fill the required parameters and the rest fill opt.
        return new And(args.get(0), args.get(1), args.subList(2, args.size()));
    }

    public And add(Concept c) {
        return add(arity(), c);
    }

    @Override
    public And swap(int nth, Concept newNth) {
        // Removing and then inserting at the same index keeps every other argument in place.
        // Example: (A,B,C) with swap(1,D) gives (A,D,C).
        List<Concept> args = new ArrayList<>(getArguments());
        args.remove(nth);
        args.add(nth, newNth);
        return new And(args.get(0), args.get(1), args.subList(2, args.size()));
    }

    @Override
    protected Concept simplify(List<Concept> args) {
        return simplify(args, Top.getInstance(), Bot.getInstance());
    }

    @Override
    protected String toStringOnlyOnce() {
        return ConceptFormatter.getInstance().visit(this);
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        // Starting from every known individual makes the first intersection keep exactly the first
        // argument's set. Example: all {a,b,c}, arguments giving {a,b} and {b,c}, result {b}.
        Individuals individuals = knowledge.listAllIndividuals();
        for (Concept arg : arguments) {
            individuals = individuals.intersection(arg.inferIndividual(knowledge));
        }
        return individuals;
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }


    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        return arguments.stream().allMatch(arg -> arg.contains(individual, knowledge));
    }

    @Override
    public boolean isSubConceptOf(Concept other, Knowledge knowledge) {
        // A conjunction lies under each of its own arguments, which is decided without the
        // knowledge; otherwise the individual-based check runs.
        if (arguments.contains(other)) {
            return true;
        }
        return super.isSubConceptOf(other, knowledge);
    }

    @Override
    protected String symbol() {
        return "&";
    }
}
