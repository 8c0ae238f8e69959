/*
 * Checks subsumption and disjointness against the sample, where atoms follow the subclass chain
 * and everything else falls back to the individuals, and checks syntactic rewriting of And, Or,
 * Not, restrictions and their binary forms on made-up atoms that need no knowledge.
 */
package dl.concept;

import static dl.Sample.atom;
import static dl.Sample.role;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dl.Sample;
import dl.knowledge.Knowledge;
import dl.role.PrimitiveRole;

import org.junit.Test;

public class SubsumptionTest {

    private static final Knowledge K = Sample.load();

    @Test
    public void atomsFollowTheSubclassChainElseTheirIndividuals() {
        assertTrue(atom("人物").isSuperConceptOf(atom("女優"), K));
        assertTrue(atom("女優").isSubConceptOf(atom("人物"), K));
        // 人物 has members outside 俳優, so the reverse inclusion fails.
        assertFalse(atom("俳優").isSuperConceptOf(atom("人物"), K));
        // every scientist has an award, though no class says so
        Some awarded = new Some(role("受賞"), Concept.TOP);
        assertTrue(awarded.isSuperConceptOf(atom("科学者"), K));
        // 山中伸弥 has a 出身地 but is not a scientist.
        assertFalse(atom("科学者").isSuperConceptOf(new Some(role("出身地"), Concept.TOP), K));
        // fillers alike, roles not: the individuals decide
        assertFalse(awarded.isSuperConceptOf(new Some(role("出身地"), Concept.TOP), K));
        assertTrue(new Or(atom("科学者"), atom("俳優")).isSuperConceptOf(atom("俳優"), K));
        assertTrue(new And(atom("女優"), awarded).isSubConceptOf(atom("女優"), K));
        assertTrue(Concept.BOT.isSubConceptOf(atom("女優"), K));
        // Every 女優 is a 俳優, so complementing flips the inclusion.
        assertTrue(new NegAtom(atom("女優")).isSuperConceptOf(new NegAtom(atom("俳優")), K));
        assertFalse(new Not(atom("俳優")).isSuperConceptOf(new Not(atom("女優")), K));
    }

    @Test
    public void disjointnessComesFromTheIndividuals() {
        assertTrue(atom("科学者").isDisjoint(atom("俳優"), K));
        assertFalse(atom("科学者").hasIntersection(atom("俳優"), K));
        assertTrue(atom("人物").hasIntersection(atom("女優"), K));
        // BOT has no individuals, so it is disjoint even from TOP.
        assertTrue(Concept.BOT.isDisjoint(Concept.TOP, K));
    }

    @Test
    public void simplifyAppliesIdentityAbsorptionAndComplements() {
        Atom a = new Atom("A");
        Atom b = new Atom("B");
        PrimitiveRole r = new PrimitiveRole("r");
        assertEquals(a, new And(Concept.TOP, a, a).simplify());
        // The nested And flattens and the repeated a is removed.
        assertEquals(new And(a, b), new And(a, new And(b, a)).simplify());
        assertSame(Concept.BOT, new And(a, new NegAtom(a)).simplify());
        assertSame(Concept.TOP, new Or(a, Concept.TOP).simplify());
        assertEquals(a, new Or(Concept.BOT, a).simplify());
        assertEquals(a, new Not(new Not(a)).simplify());
        assertSame(Concept.BOT, new Some(r, Concept.BOT).simplify());
        assertSame(Concept.TOP, new All(r, Concept.TOP).simplify());
        assertSame(Concept.BOT, new BinaryAnd(a, new Not(a)).simplify());
        // (b and a) or b absorbs to b.
        assertEquals(b, new BinaryOr(new BinaryAnd(b, a), b).simplify());
        // flatten only unnests, keeping the repeated a that simplify would remove.
        assertEquals(new Or(a, b, a), new BinaryOr(new BinaryOr(a, b), a).flatten());
    }

    @Test
    public void universalRestrictionNormalFormIsNegatedSome() {
        Atom a = new Atom("A");
        PrimitiveRole r = new PrimitiveRole("r");
        // All r.A rewrites to not some r.(not A).
        assertEquals(new Not(new Some(r, new Not(a))), new All(r, a).toFNF());
    }
}
