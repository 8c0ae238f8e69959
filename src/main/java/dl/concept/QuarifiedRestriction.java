/*
 * Base for restrictions that pair one role with one filler concept, such as some and all.
 * Subclasses supply symbol for printing and createInstance for rebuilding. createInstance lets
 * swapRole and swapConcept produce variants of the same subclass while keeping the other
 * component. Length, short string, equality and hash are all derived from the role and concept
 * together.
 */
package dl.concept;

import dl.role.Role;

import java.beans.ConstructorProperties;
import java.util.HashSet;
import java.util.Set;

/**
 * 表示带有限定性的逻辑结构,如all,some
 * (这些概念结构包含一个role和concept)
 */
public abstract class QuarifiedRestriction extends AbstractConcept implements RoleHolder, ConceptHolder {
    
    /**
     * Protected so subclasses read the role directly.
     */
    protected final Role role;
    
    protected final Concept concept;
    
    @Override
    public Role getRole() {
        return role;
    }

    @Override
    public Concept getConcept() {
        return concept;
    }

    /**
     * 使用给定的role和concept创建一个同类型的实例
     */
    protected abstract QuarifiedRestriction createInstance(Role newRole, Concept newConcept);

    /**
     * 用其他role替换当前角色并返回由每个实例替换所致的Concept
     */
    @Override
    public Set<Concept> swapRole(Iterable<? extends Role> rs) {
        // Results go into a HashSet, so replacements that yield equal restrictions collapse to
        // one; an empty iterable gives an empty set.
        Set<Concept> swapped = new HashSet<>();
        for (Role newRole : rs) {
            swapped.add(createInstance(newRole, concept));
        }
        return swapped;
    }
    
    @Override
    public Set<Concept> swapConcept(Iterable<? extends Concept> cs) {
        // Keeps the role and varies only the filler, e.g. (some r A) with [B, C] gives {(some r
        // B), (some r C)}.
        Set<Concept> swapped = new HashSet<>();
        for (Concept newConcept : cs) {
            swapped.add(createInstance(role, newConcept));
        }
        return swapped;
    }

    /**
     * 返回role,Concept 长度之和
     */
     @Override
    public int length() {
        // E.g. a role of length 1 and a concept of length 1 give 2.
        return role.length() + concept.length();
    }

    /**
     * 返回概念的标识，如 some
     */
    protected abstract String symbol();

    /**
     * 输出概念的精简字符串，如（all role concept)
     */
    @Override
    public String toShortString() {
        // E.g. symbol "some", role r and concept A give "(some r A)".
        return "(" + symbol() + " " + role.toShortString() + " " + concept.toShortString() + ")";
    }
    
    @Override
    public String toString() {
        return toShortString();
    }
    
    @ConstructorProperties({"role", "concept"})
    public QuarifiedRestriction(Role role, Concept concept) {
        this.role = role;
        this.concept = concept;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QuarifiedRestriction)) {
            return false;
        }
        QuarifiedRestriction other = (QuarifiedRestriction) o;
        // Asks the other side as well, so a subclass that narrows canEqual, as Some does, is never
        // equal to a restriction of another kind.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisRole = getRole();
        Object otherRole = other.getRole();
        if (thisRole == null ? otherRole != null : !thisRole.equals(otherRole)) {
            return false;
        }
        Object thisConcept = getConcept();
        Object otherConcept = other.getConcept();
        return thisConcept == null ? otherConcept == null : thisConcept.equals(otherConcept);
    }

    public boolean canEqual(Object other) {
        return other instanceof QuarifiedRestriction;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object roleValue = getRole();
        // Folds role then concept with multiplier 59, counting null as 0, matching the fields
        // compared in equals.
        result = result * 59 + (roleValue == null ? 0 : roleValue.hashCode());
        Object conceptValue = getConcept();
        result = result * 59 + (conceptValue == null ? 0 : conceptValue.hashCode());
        return result;
    }

}
