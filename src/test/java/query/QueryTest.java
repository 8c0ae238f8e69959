/*
 * Checks conjunctive queries over the shared sample. PrimitiveQueryParser picks a query class by
 * which side of <= holds a variable. solve runs a query against a Knowledge and a Seed and returns
 * a Resolution of substitutions. Chained queries feed the bindings of the head into the tail, and
 * apply turns a query with bound variables into a narrower query kind. A small hand-built Jena
 * ontology checks that a variable-only query pairs each concept with its super-concepts.
 */
package query;

import static dl.Sample.C;
import static dl.Sample.atom;
import static dl.Sample.concepts;
import static dl.Sample.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dl.Individual;
import dl.Sample;
import dl.concept.Atom;
import dl.concept.Concept;
import dl.knowledge.JenaOntology;
import dl.knowledge.Knowledge;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import refinement.seed.Seed;

public class QueryTest {

    /**
     * Loaded once and shared by every test; none of the tests add facts to it.
     */
    private static final Knowledge K = Sample.load();

    private static final Variable X = new Variable("x", 1);

    private static final Variable Y = new Variable("y", 1);

    @Test
    public void parserPicksTheQueryKindBySide() {
        // A constant on the left and a variable on the right gives a super-concept query; the
        // reverse gives a sub-concept query, and two constants give an inclusion query.
        assertEquals(SuperConceptQuery.class, PrimitiveQueryParser.parse("A <= ?x").getClass());
        assertEquals(SubConceptQuery.class, PrimitiveQueryParser.parse(" ?x <= A").getClass());
        assertEquals(VariableInclusionQuery.class, PrimitiveQueryParser.parse("?x <= ?y").getClass());
        assertEquals(InclusionQuery.class, PrimitiveQueryParser.parse("A <= (some r B)").getClass());
        // toString drops the spaces around <=.
        assertEquals("A<=?x", PrimitiveQueryParser.parse("A <= ?x").toString());
        // Leading blanks are skipped when parsing a variable, so both strings give equal
        // variables.
        assertEquals(Variable.parse("?x"), Variable.parse(" ?x"));
    }

    @Test
    public void superConceptQueryFindsWhatHoldsTheConstant() {
        Resolution r = new SuperConceptQuery(new Constant(atom("科学者")), X).solve(K, Seed.ATOM_SOME);
        // The answers include TOP and the constant itself, not only named super-atoms.
        assertEquals(set("TOP", "人物", "科学者"), concepts(r.get(X)));
    }

    @Test
    public void subConceptQueryFindsWhatTheConstantHolds() {
        Resolution r = new SubConceptQuery(X, new Constant(atom("俳優"))).solve(K, Seed.ATOM_SOME);
        // BOT and the constant itself are answers, as well as the sub-atom 女優.
        assertEquals(set("BOT", "女優", "俳優"), concepts(r.get(X)));
    }

    @Test
    public void groundInclusionSucceedsOrFails() {
        Constant actress = new Constant(atom("女優"));
        Constant person = new Constant(atom("人物"));
        // A query with no variables answers only with the shared SUCCESS or FAILURE resolution.
        assertEquals(Resolution.SUCCESS, new InclusionQuery(actress, person).solve(K, Seed.ATOM_SOME));
        assertEquals(Resolution.FAILURE, new InclusionQuery(person, actress).solve(K, Seed.ATOM_SOME));
        // Query.parse also accepts full IRIs, and the result holds under the ALC seed too.
        assertEquals(Resolution.SUCCESS, Query.parse(C + "女優 <= " + C + "俳優").solve(K, Seed.ALC));
    }

    @Test
    public void chainedQuerySolvesTheTailWithTheHeadsBindings() {
        // & joins two primitive queries; x appears in both, yet getVariable reports it once.
        Query query = Query.parse(C + "科学者 <= ?x & ?x <= " + C + "人物");
        Variable x = Variable.parse("?x");
        assertEquals(Set.of(x), query.getVariable());
        Resolution r = query.solve(K, Seed.ATOM_SOME);
        Set<String> answers = concepts(r.get(x));
        assertTrue(answers.toString(), answers.containsAll(set("人物", "科学者", "科学者 & 人物", "(some 受賞 TOP)")));
        // TOP holds 科学者 but fails the tail x <= 人物, so the chain removes it.
        assertFalse(answers.contains("TOP"));
    }

    @Test
    public void boundVariablesTurnIntoOtherQueries() {
        Constant a = new Constant(new Atom("A"));
        Constant b = new Constant(new Atom("B"));
        PrimitiveQuery both = new VariableInclusionQuery(X, Y);
        // An empty substitution leaves the query equal to itself.
        assertEquals(both, both.apply(Substitution.create()));
        // Merging in either order binds both sides, which turns the query into a ground inclusion
        // query.
        assertEquals(new InclusionQuery(a, b), both.apply(Substitution.of(Y, b).merge(Substitution.of(X, a))));
        // Binding only one side gives a query with a single variable, printed with the constant's
        // short form.
        assertEquals("A<=?y", both.apply(Substitution.of(X, a)).toString());
        assertEquals("?x<=B", both.apply(Substitution.of(Y, b)).toString());
        // Binding the variable of a super- or sub-concept query puts the bound concept on the
        // variable's side of the inclusion.
        assertEquals(new InclusionQuery(a, b), new SuperConceptQuery(a, X).apply(Substitution.of(X, b)));
        assertEquals(new InclusionQuery(b, a), new SubConceptQuery(X, a).apply(Substitution.of(X, b)));
    }

    @Test
    public void variableInclusionPairsEachConceptWithItsSuperConcepts() {
        String ns = "http://example.org/";
        Atom a = new Atom(ns + "A");
        Atom b = new Atom(ns + "B");
        // Two atoms with one inclusion and one individual each keep the set of expected pairs
        // small.
        JenaOntology k = JenaOntology.create();
        k.addInclusion(a, b);
        k.addAssertion(a, new Individual(ns + "a"));
        k.addAssertion(b, new Individual(ns + "b"));

        Set<String> pairs = new HashSet<>();
        // A Resolution can be iterated as substitutions, and each one binds both X and Y.
        for (Substitution s : new VariableInclusionQuery(X, Y).solve(k, Seed.ATOM_SOME)) {
            pairs.add(s.get(X).getConcept().toShortString() + "<=" + s.get(Y).getConcept().toShortString());
        }
        assertTrue(pairs.toString(), pairs.containsAll(set("A<=B", "A<=A", "B<=TOP", "BOT<=TOP")));
        // The inclusion runs one way only, so B<=A must not appear, nor may TOP sit under B.
        assertFalse(pairs.contains("B<=A"));
        assertFalse(pairs.contains("TOP<=B"));
        // get gathers the concept bound to a variable across all substitutions; a single binding
        // gives a single concept.
        assertEquals(Set.of(Concept.TOP), Set.copyOf(new Resolution(Set.of(Substitution.of(X, new Constant(Concept.TOP)))).get(X)));
    }
}
