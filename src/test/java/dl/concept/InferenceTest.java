/*
 * Checks individual-level inference against the shipped sample and a tiny hand-built ontology:
 * atoms gather members through subclasses, domains and ranges; connectives and negation combine
 * the sets; and restrictions follow sub-properties and count successors. The sample is loaded once
 * into a static Knowledge that every test only reads.
 */
package dl.concept;

import static dl.Sample.atom;
import static dl.Sample.individual;
import static dl.Sample.names;
import static dl.Sample.role;
import static dl.Sample.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dl.Individual;
import dl.Individuals;
import dl.Sample;
import dl.knowledge.Cardinalities;
import dl.knowledge.JenaOntology;
import dl.knowledge.Knowledge;
import dl.role.PrimitiveRole;

import org.junit.Test;

public class InferenceTest {

    /**
     * Loaded at class initialisation, so a load failure fails every test here.
     */
    private static final Knowledge K = Sample.load();

    @Test
    public void atomFollowsSubclassDomainAndRange() {
        // 山中伸弥 is a person only through the domain of 出身地, the universities only through a range.
        assertEquals(set("利根川進", "湯川秀樹", "向井理", "北川景子", "山中伸弥"), names(atom("人物").inferIndividual(K)));
        assertEquals(set("向井理", "北川景子"), names(atom("俳優").inferIndividual(K)));
        assertEquals(set("京都大学", "明治大学"), names(atom("大学").inferIndividual(K)));
        assertTrue(atom("俳優").contains(individual("北川景子"), K));
        assertFalse(atom("俳優").contains(individual("利根川進"), K));
    }

    @Test
    public void negationAndConnectives() {
        Concept person = atom("人物");
        Concept notActor = new NegAtom(atom("俳優"));
        // Five persons minus the two actors leaves the three scientists.
        assertEquals(set("利根川進", "湯川秀樹", "山中伸弥"), names(new And(person, notActor).inferIndividual(K)));
        // NegAtom and Not of the same atom must give the same individuals here.
        assertEquals(names(new And(person, notActor).inferIndividual(K)),
                names(new And(person, new Not(atom("俳優"))).inferIndividual(K)));
        // Scientists plus the one actress; BinaryOr is checked against the same three.
        assertEquals(set("利根川進", "湯川秀樹", "北川景子"), names(new Or(atom("科学者"), atom("女優")).inferIndividual(K)));
        assertTrue(new Or(atom("科学者"), atom("女優")).contains(individual("北川景子"), K));
        assertEquals(set("利根川進", "湯川秀樹", "北川景子"), names(new BinaryOr(atom("科学者"), atom("女優")).inferIndividual(K)));
        assertTrue(new BinaryOr(atom("科学者"), atom("女優")).contains(individual("北川景子"), K));
        assertFalse(new And(person, notActor).contains(individual("向井理"), K));
        // An IRI absent from the sample is not counted as outside 俳優, so the negation does not
        // contain it.
        assertFalse(notActor.contains(new Individual("http://elsewhere.org/x"), K));
        // TOP covers all 14 individuals of the sample and BOT none.
        assertEquals(14, Concept.TOP.inferIndividual(K).size());
        assertTrue(Concept.BOT.inferIndividual(K).isEmpty());
    }

    @Test
    public void restrictionsFollowSubProperties() {
        PrimitiveRole education = role("学歴");
        OneOf meiji = OneOf.of(individual("明治大学"));
        Individual mukai = individual("向井理");
        assertEquals(set("利根川進", "湯川秀樹", "向井理", "北川景子"), names(new Some(education, Concept.TOP).inferIndividual(K)));
        // Only 向井理 and 北川景子 have 明治大学 as an education filler.
        assertEquals(set("向井理", "北川景子"), names(new Some(education, meiji).inferIndividual(K)));
        assertTrue(new Some(education, meiji).contains(mukai, K));
        assertEquals(set("明治大学"), names(K.inferYs(education, mukai)));
        assertEquals(set("利根川進", "湯川秀樹"), names(new Filler(education, individual("京都大学")).inferIndividual(K)));
        assertEquals(set("向井理", "北川景子"), names(new Exactly(1, education, meiji).inferIndividual(K)));
        assertEquals(new Cardinalities(1), K.listCardinalityOf(education));

        // All holds where every 学歴 successor is 明治大学: it includes 山中伸弥, who has none, and excludes
        // 利根川進, whose is 京都大学.
        Individuals all = new All(education, meiji).inferIndividual(K);
        assertTrue(all.contains(mukai) && all.contains(individual("山中伸弥")));
        assertFalse(all.contains(individual("利根川進")));
        assertFalse(new All(education, meiji).contains(individual("湯川秀樹"), K));
    }

    @Test
    public void cardinalityCountsIndividualsWithoutSuccessors() {
        PrimitiveRole award = role("受賞");
        Individuals atMostNone = new AtMost(0, award, Concept.TOP).inferIndividual(K);
        // 14 individuals minus the two award winners leaves 12 with no 受賞 successor.
        assertEquals(12, atMostNone.size());
        assertFalse(atMostNone.contains(individual("利根川進")));
        assertEquals(names(atMostNone), names(new Exactly(0, award, Concept.TOP).inferIndividual(K)));
        assertEquals(set("利根川進", "湯川秀樹"), names(new AtLeast(1, award, Concept.TOP).inferIndividual(K)));
        // At least zero successors holds for everyone, even with BOT as filler, giving all 14.
        assertEquals(14, new AtLeast(0, award, Concept.BOT).inferIndividual(K).size());
    }

    @Test
    public void smallOntologyWithSubPropertyAndAnIndividualOutsideTheRole() {
        String ns = "http://example.org/";
        Individual a = new Individual(ns + "a");
        Individual b = new Individual(ns + "b");
        Individual c = new Individual(ns + "c");
        PrimitiveRole r = new PrimitiveRole(ns + "r");
        PrimitiveRole s = new PrimitiveRole(ns + "s");
        JenaOntology k = JenaOntology.create();
        k.addAssertion(s, a, b);
        k.addAssertion(s, c, c);
        // a s b and c s c, with s under r, so every r fact below comes from s alone.
        k.addInclusion(s, r);

        assertEquals(set("a", "c"), names(k.inferXs(r)));
        assertEquals(set("b"), names(k.inferYs(r, a)));
        assertEquals(set("a"), names(k.inferXs(r, b)));
        assertEquals(set("a", "c"), names(new Some(r, Concept.TOP).inferIndividual(k)));
        // Only c is related to itself.
        assertEquals(set("c"), names(new Self(r).inferIndividual(k)));
        // b has no r-successor at all
        assertEquals(set("a", "b", "c"), names(new AtMost(1, r, Concept.TOP).inferIndividual(k)));
        // Only b, an object but never a subject, has zero r-successors, yet it still counts as an
        // individual of the ontology.
        assertEquals(set("b"), names(new Exactly(0, r, Concept.TOP).inferIndividual(k)));
        assertEquals(set("a", "b", "c"), names(new AtLeast(0, r, Concept.BOT).inferIndividual(k)));
        // The two subjects a and c each have one r-successor.
        assertEquals(set("a", "c"), names(new AtLeast(1, r, Concept.TOP).inferIndividual(k)));
    }
}
