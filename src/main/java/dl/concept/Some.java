/*
 * Existential restriction: an individual belongs when at least one of its role successors belongs
 * to the filler. inferIndividual infers the filler's individuals once, then checks each role
 * subject's successors against them. contains walks only the given individual's successors and
 * stops at the first match. The class also supplies subsumption between somes on the same role,
 * simplification to BOT for an empty filler, and equality limited to Some.
 */
package dl.concept;

import dl.Individual;
import dl.Individuals;
import dl.knowledge.Knowledge;
import dl.role.Role;

import refinement.Refinement;
import refinement.RefinementResult;

/**
 * 表示存在量词(some role concept)
 */
public class Some extends QuarifiedRestriction {
    
    public Some(Role role, Concept concept) {
        super(role, concept);
    }
    
    @Override
    public <T> T accept(ConceptVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public Individuals inferIndividual(Knowledge knowledge) {
        /*
        遍历role下的所有主语x, 若x在role下的某个宾语
        包含在concept推断出来的个体集合中, 则x属于结果
        */

        Individuals appropriate = Individuals.create();
        // Computed before the loop so the filler is inferred once, not once per subject.
        Individuals range = concept.inferIndividual(knowledge);
        //遍历这些主语
        for (Individual x : knowledge.inferXs(role)) {
            Individuals ys = knowledge.inferYs(role, x);
            // E.g. a subject with successors {b, c} and range {c} is added; a subject whose
            // successors miss the range is skipped.
            if (range.containsAny(ys)) {
                appropriate.add(x);
            }
        }
        return appropriate;
    }

    @Override
    public boolean contains(Individual individual, Knowledge knowledge) {
        // Returns true at the first successor in the filler; an individual with no successors
        // gives false.
        for (Individual y : knowledge.inferYs(role, individual)) {
            if (concept.contains(y, knowledge)) {
                return true;
            }
        }
        return false;
    }
    
    public All toForAll() {
        // Builds an All with the same role and filler.
        return new All(role, concept);   
    }

    @Override
    public RefinementResult refine(int length, Refinement refinement, Concept scope) {
        return refinement.refine(this, length, scope);
    }

    @Override
    protected QuarifiedRestriction createInstance(Role r, Concept c) {
        return new Some(r, c);
    }

    @Override
    public boolean isSuperConceptOf(Concept other, Knowledge knowledge) {
        // (some r A) subsumes (some r B) when A subsumes B; roles are compared with equals only.
        // Any other case falls through to the base check.
        if(other instanceof Some && role.equals(((Some)other).role)) {
            Concept thisRange = concept;
            Concept otherRange = ((Some)other).concept;
            if(thisRange.isSuperConceptOf(otherRange, knowledge)) {
                return true;
            }
        }
        return super.isSuperConceptOf(other, knowledge);
    }

    @Override
    public Concept simplify() {
        Role r = role.simplify();
        Concept c = concept.simplify();
        // A BOT filler leaves no possible successor, so the whole restriction simplifies to BOT,
        // e.g. (some r BOT) becomes BOT.
        if(c.equals(BOT)) {
            return BOT;
        }
        return new Some(r, c);
    }

    @Override
    protected String symbol() {
        return "some";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Some)) {
            return false;
        }
        Some other = (Some) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Once both sides are known to be Some, role and filler are compared by the base equals.
        return super.equals(o);
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof Some;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Gives 59 plus the base hash of role and concept.
        result = result * 59 + super.hashCode();
        return result;
    }
    
}
