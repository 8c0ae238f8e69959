package dl.role;

import dl.NameImpl;
import dl.concept.Concept;
import dl.concept.OneOf;
import dl.knowledge.Knowledge;

import java.util.Set;

import lombok.Value;

/**
 * A named role (an RDF property). toString is its IRI.
 */
@Value
public class PrimitiveRole implements Role {
    private final String name;

    @Override
    public Role simplify() {
        return this;
    }

    @Override
    public int length() {
        return 1;
    }

    @Override
    public String toTeXForm() {
        return "\\texttt{" + name + "}";
    }

    @Override
    public Set<Role> listSubRole(Knowledge knowledge) {
        return knowledge.listSubRoleOf(this);
    }

    @Override
    public Set<Role> listSuperRole(Knowledge knowledge) {
        return knowledge.listSuperRoleOf(this);
    }

    /**
     * True when some individual of dom is a subject of this role.
     */
    @Override
    public boolean canApplyForXs(Concept dom, Knowledge knowledge) {
        return dom.inferIndividual(knowledge).containsAny(knowledge.inferXs(this));
    }

    @Override
    public boolean isEmpty(Knowledge knowledge) {
        return !knowledge.existsRelation(this);
    }

    /**
     * The objects of this role, as a one-of.
     */
    @Override
    public Concept inferRange(Knowledge knowledge) {
        return new OneOf(knowledge.inferYs(this));
    }

    @Override
    public String toShortString() {
        return new NameImpl(name).toShortString();
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public <T> T accept(RoleVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
