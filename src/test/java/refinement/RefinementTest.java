/*
 * Checks refinement operators on the shared sample. refine takes a length limit, a Refinement and
 * a scope concept. DownRefinement narrows a concept through sub-atoms, sub-roles, role ranges,
 * conjunctions, disjunctions and cardinalities, and UpRefinement widens it toward super-atoms.
 * Seeds and SeedBuilder choose which kinds of concept may start a refinement.
 */
package refinement;

import static dl.Sample.atom;
import static dl.Sample.concepts;
import static dl.Sample.individual;
import static dl.Sample.role;
import static dl.Sample.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dl.Individual;
import dl.Sample;
import dl.concept.All;
import dl.concept.AtLeast;
import dl.concept.AtMost;
import dl.concept.Concept;
import dl.concept.NegAtom;
import dl.concept.OneOf;
import dl.concept.Or;
import dl.concept.Some;
import dl.knowledge.JenaOntology;
import dl.knowledge.Knowledge;
import dl.role.PrimitiveRole;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

import refinement.seed.Seed;
import refinement.seed.SeedBuilder;

public class RefinementTest {

    private static final Knowledge K = Sample.load();

    /**
     * An existential over 出身地 with filler TOP, reused in several checks.
     */
    private static final Some BIRTHPLACE = new Some(role("出身地"), Concept.TOP);

    @Test
    public void downRefinementSplitsTopWithinTheScope() {
        Refinement down = new DownRefinement(K, Seed.ATOM_SOME);
        // At length 1 TOP splits into the two maximal atoms.
        assertEquals(set("人物", "大学"), concepts(Concept.TOP.refine(1, down, Concept.TOP)));
        // With the scope limited to the single individual 京都大学, only the atom that can hold it
        // stays.
        assertEquals(set("大学"), concepts(Concept.TOP.refine(1, down, OneOf.of(individual("京都大学")))));
        // Length 2 allows existentials over the maximal roles and a disjunction of the maximal
        // atoms.
        Set<Concept> two = Concept.TOP.refine(2, down, Concept.TOP).stream().collect(Collectors.toSet());
        assertTrue(two.containsAll(List.of(BIRTHPLACE, new Some(role("学歴"), Concept.TOP), new Or(atom("人物"), atom("大学")))));
        assertEquals(set("科学者", "俳優"), concepts(atom("人物").refine(1, down, Concept.TOP)));
        assertTrue(concepts(atom("人物").refine(2, down, Concept.TOP)).contains("人物 & 大学"));
        // BOT cannot be narrowed any further, so no length produces a refinement.
        assertEquals(0, Concept.BOT.refine(3, down, Concept.TOP).size());
    }

    @Test
    public void someIsRefinedBySubRoleAndWithinTheRoleRange() {
        Refinement down = new DownRefinement(K, Seed.ATOM_SOME);
        RefinementResult refined = new Some(role("学歴"), Concept.TOP).refine(2, down, Concept.TOP);
        // An existential is narrowed either by a sub-role or by a filler chosen from the role's
        // range.
        assertTrue(concepts(refined).containsAll(set("(some 出身大学 TOP)", "(some 学歴 大学)")));
        // 出身地 has no sub-role, and at length 1 no filler can be added, so nothing is produced.
        assertEquals(0, BIRTHPLACE.refine(1, down, Concept.TOP).size());
    }

    @Test
    public void downRefinementNarrowsCardinalities() {
        String ns = "http://example.org/";
        PrimitiveRole r = new PrimitiveRole(ns + "r");
        JenaOntology k = JenaOntology.create();
        // x1, x2 and x3 have 1, 2 and 3 successors
        for (int n = 1; n <= 3; n++) {
            for (int y = 0; y < n; y++) {
                k.addAssertion(r, new Individual(ns + "x" + n), new Individual(ns + "y" + y));
            }
        }
        // With successor counts of one, two and three, every cardinality bound up to three has
        // individuals to separate.
        Refinement down = new DownRefinement(k, Seed.ATOM_SOME);
        // Narrowing an at-most lowers its bound, so 2 may become 1 but never 3.
        Set<Concept> atMost = new AtMost(2, r, Concept.TOP).refine(3, down, Concept.TOP).stream().collect(Collectors.toSet());
        assertTrue(atMost.contains(new AtMost(1, r, Concept.TOP)));
        assertFalse(atMost.contains(new AtMost(3, r, Concept.TOP)));
        // Narrowing an at-least raises its bound, so 2 may become 3 but never 1.
        Set<Concept> atLeast = new AtLeast(2, r, Concept.TOP).refine(3, down, Concept.TOP).stream().collect(Collectors.toSet());
        assertTrue(atLeast.contains(new AtLeast(3, r, Concept.TOP)));
        assertFalse(atLeast.contains(new AtLeast(1, r, Concept.TOP)));
    }

    @Test
    public void upRefinementGrowsFromBotToSuperAtoms() {
        Refinement up = new UpRefinement(K, Seed.ATOM_SOME);
        // Going up from BOT starts at the minimal atoms.
        assertTrue(concepts(Concept.BOT.refine(1, up, Concept.TOP)).containsAll(set("科学者", "女優", "大学")));
        assertEquals(set("俳優"), concepts(atom("女優").refine(1, up, Concept.TOP)));
        // TOP has nothing above it, so upward refinement gives an empty result.
        assertEquals(0, Concept.TOP.refine(2, up, Concept.TOP).size());
    }

    @Test
    public void seedsOfferTheirOwnKindsOfConcept() {
        // Selectors are matched without regard to case, and "atom" plus "SOME" builds the same
        // seed as ATOM_SOME.
        Seed built = new SeedBuilder().add("atom").add("SOME").build();
        assertEquals(Seed.ATOM_SOME.listMaxConcept(Concept.TOP, K), built.listMaxConcept(Concept.TOP, K));
        assertTrue(built.listMaxConcept(Concept.TOP, K).contains(BIRTHPLACE));
        assertTrue(Seed.ALC.listMaxConcept(Concept.TOP, K).containsAll(List.of(
                new All(role("出身地"), Concept.TOP), new NegAtom(atom("科学者")), atom("人物"))));
        // The "not" seed's minimal concepts are the negations of the two maximal atoms, written
        // with full IRIs.
        assertEquals(set("^" + Sample.C + "人物", "^" + Sample.C + "大学"), concepts(new SeedBuilder().add("not").build().listMinConcept(Concept.TOP, K)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownSeedSelectorIsRefused() {
        // An unknown selector word is rejected when it is added, before build is called.
        new SeedBuilder().add("exists");
    }
}
