/*
 * Checks the knowledge-base classes against two sources: a small Jena ontology built in code, and
 * the shared sample loaded through Sample. Facts are added with addInclusion and addAssertion, and
 * the queries then read both stated and inferred relations back. The same sample is also written
 * to a TDB directory and reopened, so the test can compare its answers with the in-memory load.
 * Role results are turned into sorted short names, so each comparison ignores order.
 */
package dl.knowledge;

import static dl.Sample.atom;
import static dl.Sample.concepts;
import static dl.Sample.names;
import static dl.Sample.role;
import static dl.Sample.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import dl.Individual;
import dl.Sample;
import dl.concept.Atom;
import dl.role.PrimitiveRole;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KnowledgeTest {

    /**
     * JUnit gives every test a fresh temporary directory and deletes it afterwards, so TDB stores
     * built in one test never leak into another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void jenaOntologyIsBuiltFromInclusionsAndAssertions() {
        String ns = "http://example.org/";
        Atom a = new Atom(ns + "A");
        Atom b = new Atom(ns + "B");
        PrimitiveRole r = new PrimitiveRole(ns + "r");
        Individual x = new Individual(ns + "x");
        // One inclusion plus one concept and one role assertion on the same individual is enough
        // to see inference: x is asserted only as A, yet it is expected under B.
        JenaOntology k = JenaOntology.create();
        k.addInclusion(a, b);
        k.addAssertion(a, x);
        k.addAssertion(r, x, x);

        assertEquals(set("x"), names(b.inferIndividual(k)));
        assertTrue(k.isImplictlyInclusion(a, b));
        // B is the only maximal atom because A sits under it.
        assertEquals(set("B"), concepts(k.inferMaxAtom()));
        // print writes to standard output, so Sample.stdout captures it; the expected three lines
        // match the three facts added above.
        String printed = Sample.stdout(k::print);
        assertTrue(printed, printed.contains("http://example.org/x, http://example.org/r, http://example.org/x"));
        assertEquals(3, printed.split("\n").length);

        // The same facts are added in reverse order, so equality must not depend on the order in
        // which they were added.
        JenaOntology same = JenaOntology.create();
        same.addAssertion(r, x, x);
        same.addAssertion(a, x);
        same.addInclusion(a, b);
        assertEquals(same, k);
        assertNotEquals(JenaOntology.create(), k);
    }

    @Test
    public void seedsRestOnTheMaximalAndMinimalNames() {
        Knowledge k = Sample.load();
        // The max and min sets differ: 大学 has neither super- nor sub-atoms, so it shows up in
        // both.
        assertEquals(set("人物", "大学"), concepts(k.inferMaxAtom()));
        assertEquals(set("科学者", "女優", "大学"), concepts(k.inferMinAtom()));
        assertEquals(set("出身地", "学歴", "受賞"), roles(k.inferMaxRole()));
        assertEquals(set("出身地", "出身大学", "受賞"), roles(k.inferMinRole()));
        // listSubRoleOf gives only the direct sub-roles, while inferSubRoleOf also includes the
        // role itself.
        assertEquals(set("出身大学"), roles(k.listSubRoleOf(role("学歴"))));
        assertEquals(set("学歴", "出身大学"), roles(k.inferSubRoleOf(role("学歴"))));
        assertEquals(set("俳優"), concepts(k.listSuperAtomOf(atom("女優"))));
        // The inferred super-atoms of 俳優 include 俳優 itself as well as the ancestor 人物.
        assertEquals(set("俳優", "人物"), concepts(k.inferSuperAtomOf(atom("俳優"))));
    }

    @Test
    public void tdbStoreBuiltFromTheSampleAnswersLikeTheSample() {
        String dir = new File(folder.getRoot(), "oc").getPath();
        // The store is built in a subdirectory of the temporary folder, and the answers are
        // checked against a fresh in-memory load of the same sample.
        Sample.buildStore(dir);
        TDBOntology tdb = TDBOntology.load(dir);
        assertEquals(names(Sample.load().inferIndividualsOf(atom("人物"))), names(tdb.inferIndividualsOf(atom("人物"))));
        // The sample store holds fourteen individuals in all.
        assertEquals(14, tdb.listAllIndividuals().size());
        // The store is closed before the temporary folder is deleted.
        tdb.close();
    }

    @Test(expected = IllegalArgumentException.class)
    public void missingStoreIsRefused() {
        // Loading a directory that was never built is refused rather than creating an empty store.
        TDBOntology.load(new File(folder.getRoot(), "none").getPath());
    }

    /**
     * Collects each role's short string into a TreeSet, so the result is sorted and duplicate
     * names collapse.
     */
    private static Set<String> roles(Set<? extends dl.role.Role> roles) {
        Set<String> set = new TreeSet<>();
        roles.forEach(r -> set.add(r.toShortString()));
        return set;
    }
}
