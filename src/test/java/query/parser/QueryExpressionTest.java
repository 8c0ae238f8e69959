/*
 * Checks the text query language built on the primitive queries. A QueryExpression parses prefix
 * lines, a LANG selector and a SELECT block whose triples use rdfs:subClassOf. execute prints a
 * result table on standard output and returns the Resolution. format writes the query back out,
 * with each triple turned into an inclusion.
 */
package query.parser;

import static dl.Sample.C;
import static dl.Sample.atom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dl.Sample;
import dl.concept.Concept;
import dl.knowledge.Knowledge;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Set;

import org.junit.Test;

import query.Resolution;
import query.Variable;

public class QueryExpressionTest {

    /**
     * The second line spells the keyword in upper case, so prefix keywords are accepted in either
     * case.
     */
    private static final String PREFIXES = "@prefix c: <" + C + "> .\n"
            + "@PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> .\n";

    @Test
    public void executePrintsTheTableAndReturnsTheResolution() throws ParseException {
        Knowledge k = Sample.load();
        // LANG (atom) selects the seed used for solving; the two triples chain as x above 女優 and
        // below 人物.
        QueryExpression q = new QueryExpression(PREFIXES
                + "LANG (atom)\nSELECT ?x WHERE {\n  c:女優 rdfs:subClassOf ?x .\n  ?x rdfs:subClassOf c:人物 .\n}");
        // A one-element array lets the lambda passed to stdout hand the Resolution back out.
        Resolution[] result = new Resolution[1];
        String[] lines = Sample.stdout(() -> result[0] = q.execute(k)).split("\n");

        Set<Concept> answers = result[0].get(Variable.parse("?x"));
        assertTrue(answers.containsAll(Set.of(atom("女優"), atom("俳優"), atom("人物"))));
        assertFalse(answers.contains(Concept.TOP));
        // The first line is all dashes; its length sets the table width, and the header pads the
        // name to width minus four, which leaves room for the leading "| " and the trailing " |".
        int width = lines[0].length();
        assertEquals("-".repeat(width), lines[0]);
        assertEquals(String.format("| %-" + (width - 4) + "s |", "?x"), lines[1]);
        assertEquals("=".repeat(width), lines[2]);
        // Three framing lines above the answers plus one more line make the total the number of
        // answers plus four.
        assertEquals(answers.size() + 4, lines.length);
        // Rows show full IRIs, not prefixed names.
        assertTrue(Arrays.asList(lines).contains(String.format("| %-" + (width - 4) + "s |", C + "俳優")));
    }

    @Test
    public void formatWritesPrologueAndSelect() throws ParseException {
        // Lower-case keywords and an IRI written out in full are accepted; format writes
        // upper-case keywords and the triples as inclusions joined by &.
        String formatted = new QueryExpression(PREFIXES + "select ?x ?y where { <" + C + "女優> "
                + "<http://www.w3.org/2000/01/rdf-schema#subClassOf> ?x . ?x rdfs:subClassOf ?y }").format();
        assertTrue(formatted, formatted.contains("@PREFIX c: <" + C + "> ."));
        assertTrue(formatted, formatted.contains("LANG "));
        assertTrue(formatted, formatted.endsWith("SELECT ?x ?y WHERE {" + System.lineSeparator()
                + C + "女優<=?x & ?x<=?y" + System.lineSeparator() + "}"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void onlySubClassOfIsAPredicate() throws ParseException {
        // Any predicate other than rdfs:subClassOf is refused when the expression is built.
        new QueryExpression(PREFIXES + "SELECT ?x WHERE { c:女優 rdfs:domain ?x }");
    }

    @Test(expected = ParseException.class)
    public void languageSelectorsNeedParentheses() throws ParseException {
        // The LANG selector must be in parentheses, so a bare word is a ParseException.
        new QueryExpression("LANG atom SELECT ?x WHERE { }");
    }
}
