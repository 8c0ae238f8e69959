/*
 * Declares the queries that role and concept code make against a knowledge base: atom and role
 * hierarchies, extreme atoms and roles, cardinalities, individuals and membership checks.
 * InverseRole passes an instance of it to its wrapped role for sub- and super-role lookups.
 */
package dl.knowledge;

import dl.Individual;
import dl.Individuals;
import dl.concept.Atom;
import dl.role.PrimitiveRole;
import dl.role.Role;

import java.util.Set;

public interface Knowledge  {
    Set<Atom>      listSubAtomOf(Atom atom);
    Set<Atom>      listSuperAtomOf(Atom atom);
    Set<Role>      listSubRoleOf(Role role);
    Set<Role>      listSuperRoleOf(Role role);
    Set<Atom>      inferSubAtomOf(Atom atom);
    Set<Atom>      inferSuperAtomOf(Atom atom);
    Set<Role>      inferSubRoleOf(Role role);
    Set<Role>      inferSuperRoleOf(Role role);
    Set<Atom>      inferMaxAtom();
    Set<Atom>      inferMinAtom();
    Set<Role>      inferMaxRole();
    Set<Role>      inferMinRole();
    /**
     * Returns the role's values as a sorted Cardinalities set, which supports stepping up and down
     * between them.
     */
    Cardinalities  listCardinalityOf(Role role);
    int            searchMaxCardinalityOf(Role role);
    int            searchMinCardinalityOf(Role role);
    Individuals    listAllIndividuals();
    Individuals    inferIndividualsOf(Atom at);
    Individuals    inferXs(Role role);
    Individuals    inferYs(Role role);
    Individuals    inferXs(Role role, Individual y);
    Individuals    inferYs(Role role, Individual x);
    Individuals    inferXXs(Role r);
    boolean        contains(Atom at, Individual x);
    boolean        existsRelation(PrimitiveRole r);
    boolean        contains(Individual x);
    boolean        isImplictlyInclusion(Atom sub, Atom sup);
}
