/*
 * Checks ConceptEnumerator, AndBuilder and IntersectionChecker on the shared sample. createAnd
 * splits the individuals into the non-empty cells formed by the given concepts and their
 * complements, and the DNF and disjunction counts build on those cells. AndBuilder keeps only the
 * narrowest conjuncts, and IntersectionChecker tells whether a concept can still meet a list of
 * others.
 */
package talvinex;

import static dl.Sample.atom;
import static dl.Sample.names;
import static dl.Sample.role;
import static dl.Sample.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dl.Sample;
import dl.concept.And;
import dl.concept.Concept;
import dl.concept.Not;
import dl.concept.Or;
import dl.concept.Some;
import dl.knowledge.Knowledge;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

public class ConceptEnumeratorTest {

    private static final Knowledge K = Sample.load();

    private final Concept scientist = atom("科学者");

    private final Concept actor = atom("俳優");

    @Test
    public void disjointConceptsGiveThreeConjunctionsAndSevenDisjunctions() {
        ConceptEnumerator enumerator = new ConceptEnumerator(K);
        // The conjunction of both atoms is empty, and each atom already lies inside the other's
        // complement, so only three cells remain.
        Set<Concept> ands = enumerator.createAnd(List.of(scientist, actor));
        // scientists and actors share no one, and each already lies in the other's complement
        assertEquals(Set.of(scientist, actor, new And(new Not(scientist), new Not(actor))), ands);
        Set<Concept> dnf = enumerator.createDNF(List.of(scientist, actor));
        // Seven is the number of non-empty unions of three cells, 2^3 − 1.
        assertEquals(7, dnf.size());
        assertTrue(dnf.contains(new Or(scientist, actor)));
        // An empty argument list gives no conjunctions at all.
        assertTrue(enumerator.createAnd(List.of()).isEmpty());
        assertEquals(7, enumerator.createOr(List.of(scientist, actor, atom("女優"))).size());
    }

    @Test
    public void conceptsWithTheSameIndividualsGiveTheirTwoNonEmptyCells() {
        // The individuals of 科学者 match those with a 受賞 successor, so the two mixed cells are empty
        // and only two remain.
        Set<Concept> ands = new ConceptEnumerator(K).createAnd(List.of(scientist, new Some(role("受賞"), Concept.TOP)));
        Set<Set<String>> cells = ands.stream().map(c -> names(c.inferIndividual(K))).collect(Collectors.toSet());
        assertEquals(2, cells.size());
        assertTrue(cells.contains(set("利根川進", "湯川秀樹")));
        Set<String> rest = names(Concept.TOP.inferIndividual(K));
        rest.removeAll(set("利根川進", "湯川秀樹"));
        // The second cell holds every individual of TOP except the two in the first cell.
        assertTrue(cells.contains(rest));
    }

    @Test
    public void andBuilderKeepsOnlyTheNarrowestArguments() {
        Concept person = atom("人物");
        AndBuilder builder = AndBuilder.create(K, person);
        // Appending a narrower concept replaces the wider one instead of adding a conjunct.
        assertEquals(actor, builder.append(actor).build());
        assertEquals(actor, AndBuilder.create(K, actor).append(person).build());
        assertFalse(AndBuilder.create(K, scientist).hasIntersection(actor));
        // append returns a new builder, since the first one still builds only 人物.
        assertEquals(person, builder.build());
    }

    @Test
    public void intersectionCheckerRejectsBotAndDisjointArguments() {
        IntersectionChecker checker = new IntersectionChecker(K);
        assertTrue(checker.hasIntersection(List.of(atom("人物"), actor), atom("女優")));
        assertFalse(checker.hasIntersection(List.of(scientist), actor));
        // BOT meets nothing, even with no other arguments.
        assertFalse(checker.hasIntersection(List.of(), Concept.BOT));
        // An empty list with a satisfiable concept counts as an intersection.
        assertTrue(checker.hasIntersection(List.of(), actor));
    }
}
