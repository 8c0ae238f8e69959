/*
 * Universal restriction over a role and a concept. Its individuals, its containment test and its
 * super-concept test are all worked out through its FNF, not(some role (not concept)), so Some and
 * Not do the evaluation against the knowledge. simplify returns TOP when the inner concept
 * simplifies to TOP, since every individual then qualifies.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.role.Role;

import refinement.Refinement;
import refinement.RefinementResult;

public class All extends QuarifiedRestriction {

    public All(Role role, Concept concept) {
        super(role, concept);
    }

    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public Concept simplify() {
        Role r = role.simplify();
        Concept c = concept.simplify();
        // Equality with TOP is checked on the simplified concept, so a concept that only reduces
        // to TOP still collapses.
        if(c.equals(Concept.TOP)){
            return Concept.TOP;
        }else{
            return new All(r, c);
        }
    }

    public Some toExists() {
        // Keeps the same role and concept and only changes the quantifier; the result is not
        // equivalent to this concept.
        return new Some(role, concept);
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        return toFNF().inferIndividual(knowledge);
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }

    @Override
    protected QuarifiedRestriction createInstance(Role r, Concept c) {
        return new All(r, c);
    }

    @Override
    public Not toFNF() {
        // x belongs to all R.C exactly when no R-successor of x lies outside C, so an individual
        // with no successors belongs.
        return new Not(new Some(role, new Not(concept)));
    }

    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        return toFNF().contains(individual, knowledge);
    }

    @Override
    public boolean isSuperConceptOf(Concept other, Knowledge knowledge) {
        return toFNF().isSuperConceptOf(other, knowledge);
    }

    @Override
    protected String symbol() {
        return "all";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The type check comes before the shared comparison, so an All never equals another
        // restriction that has the same role and concept.
        if (!(o instanceof All)) {
            return false;
        }
        All other = (All) o;
        if (!other.canEqual(this)) {
            return false;
        }
        return super.equals(o);
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof All;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        return result;
    }
}
