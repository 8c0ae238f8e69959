/*
 * Base for number restrictions that pair a count, a role and a filler concept, printed as symbol,
 * count, role, a dot and the filler. Every rewrite (swapping the filler or the role, stepping the
 * count up or down) rebuilds through createInstance, so each subclass gets back copies of its own
 * kind while the shared fields stay final. Equality and hashing rest on the count, the role and
 * the filler.
 */
package dl.concept;

import dl.knowledge.Knowledge;
import dl.role.Role;

import java.beans.ConstructorProperties;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class CardinalityRestriction extends AbstractConcept implements RoleHolder, ConceptHolder {
    protected final int cardinality;
    protected final Role role;
    protected final Concept concept;

    abstract protected String symbol();

    @Override
    public int length() {
        // One unit for the restriction itself plus the role and filler lengths, so a role of
        // length 1 and a filler of length 3 give 5.
        return 1 + role.length() + concept.length();
    }

    @Override
    public String toString() {
        return symbol() + cardinality + role + "." + concept;
    }

    @Override
    public String toShortString() {
        return symbol() + cardinality + role.toShortString() + "."
                + concept.toShortString();
    }

    public int getCardinality() {
        return cardinality;
    }

    @Override
    public Role getRole() {
        return role;
    }

    @Override
    public Concept getConcept() {
        return concept;
    }

    @Override
    public Set<Concept> swapConcept(Iterable<? extends Concept> it) {
        Set<Concept> swapped = new HashSet<>();
        for (Concept newConcept : it) {
            swapped.add(createInstance(cardinality, role, newConcept));
        }
        return swapped;

    }

    @Override
    public Set<Concept> swapRole(Iterable<? extends Role> it) {
        Set<Concept> swapped = new HashSet<>();
        for (Role newRole : it) {
            swapped.add(createInstance(cardinality, newRole, concept));
        }
        return swapped;

    }

    /**
     * The role's cardinality list from the knowledge picks the next count. A result of -1 means
     * there is none and yields an empty set instead of a restriction.
     */
    public Set<Concept> increaseCardinality(Knowledge knowledge) {
        int up = knowledge.listCardinalityOf(role).up(cardinality);
        if (up == -1) {
            return Collections.emptySet();
        }
        return Collections.singleton(createInstance(up, role, concept));
    }

    /**
     * Mirror of increaseCardinality using the next lower count, with the same -1 sentinel giving
     * an empty set.
     */
    public Set<Concept> decreaseCardinality(Knowledge knowledge) {
        int down = knowledge.listCardinalityOf(role).down(cardinality);
        if (down == -1) {
            return Collections.emptySet();
        }
        return Collections.singleton(createInstance(down, role, concept));
    }

    /**
     * Subclasses return an instance of their own type, so rewrites keep the kind of restriction.
     */
    protected abstract Concept createInstance(int newCardinality,
            Role newRole, Concept newConcept);

    @ConstructorProperties({"cardinality", "role", "concept"})
    public CardinalityRestriction(int cardinality, Role role, Concept concept) {
        this.cardinality = cardinality;
        this.role = role;
        this.concept = concept;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CardinalityRestriction)) {
            return false;
        }
        CardinalityRestriction other = (CardinalityRestriction) o;
        // canEqual is asked of the other object, so a subclass that narrows canEqual can refuse
        // equality from either side.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getCardinality() != other.getCardinality()) {
            return false;
        }
        Object thisRole = getRole();
        Object otherRole = other.getRole();
        if (thisRole == null ? otherRole != null : !thisRole.equals(otherRole)) {
            return false;
        }
        Object thisConcept = getConcept();
        Object otherConcept = other.getConcept();
        if (thisConcept == null ? otherConcept != null : !thisConcept.equals(otherConcept)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof CardinalityRestriction;
    }

    @Override
    public int hashCode() {
        // Folds the three parts in order: count 2 with role hash r and filler hash c gives ((59 +
        // 2) * 59 + r) * 59 + c. Null parts add 0.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getCardinality();
        Object thisRole = getRole();
        result = result * PRIME + (thisRole == null ? 0 : thisRole.hashCode());
        Object thisConcept = getConcept();
        result = result * PRIME + (thisConcept == null ? 0 : thisConcept.hashCode());
        return result;
    }

}
