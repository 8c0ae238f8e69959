/*
 * Checks the concept parser and formatters together. Text in the functional, parenthesised syntax
 * is parsed into Concept objects, and the functional formatter must write it back character for
 * character. The remaining tests compare parse results with trees built by hand, expect
 * ParseException for unknown words, and show how the default, short, EXISTS-style and TeX
 * notations write the same concept.
 */
package dl.util;

import static org.junit.Assert.assertEquals;

import dl.concept.And;
import dl.concept.AtLeast;
import dl.concept.Atom;
import dl.concept.Concept;
import dl.concept.NegAtom;
import dl.concept.Not;
import dl.concept.Some;
import dl.role.InverseRole;
import dl.role.PrimitiveRole;

import java.text.ParseException;

import org.junit.Test;

import util.Tokens;

public class ConceptSyntaxTest {

    /**
     * One formatter instance is shared, obtained through getInstance.
     */
    private final FunctionalConceptFormatter functional = FunctionalConceptFormatter.getInstance();

    @Test
    public void everyKeywordParsesAndIsWrittenBack() {
        // Each string is already in the formatter's own spacing, so parse followed by format must
        // give it back unchanged; the list covers the keywords accepted by the parser.
        String[] expressions = {
            "(and A (some r B))", "(or A B)", "(all (inverse r) TOP)", "(some r BOT)",
            "(at-most 2 r A)", "(exactly 0 r A)", "(self r)",
            "(one-of a)", "(filler r a)",
        };
        for (String e : expressions) {
            assertEquals(e, ConceptParser.parse(e).accept(functional));
        }
    }

    @Test
    public void parsedConceptIsBuiltFromAtomsAndRoles() {
        // Roles may be wrapped in an inverse form inside a quantifier.
        Concept c = ConceptParser.parse("(and A (some (inverse r) B))");
        Concept expected = new And(new Atom("A"), new Some(new InverseRole(new PrimitiveRole("r")), new Atom("B")));
        assertEquals(expected, c);
        assertEquals(3, c.length());
        // BOT and TOP parse to the shared Concept constants.
        assertEquals(new AtLeast(1, new PrimitiveRole("r"), Concept.BOT), ConceptParser.parse("(at-least 1 r BOT)"));
        assertEquals(new Not(new Atom("A")), ConceptParser.parse("(not A)"));
        // A NegAtom is written the same way as a Not around an Atom, so the two forms print alike.
        assertEquals("(not A)", new NegAtom("A").accept(functional));
    }

    @Test(expected = ParseException.class)
    public void unknownKeywordIsParseException() throws ParseException {
        // Tokens are given directly, which skips the tokenizer and exercises only nextConcept.
        new ConceptParser(Tokens.of("(", "nand", "A", "B", ")")).nextConcept();
    }

    @Test(expected = ParseException.class)
    public void unknownRoleFunctionIsParseException() throws ParseException {
        // Inside a quantifier only known role functions are accepted; any other word fails with
        // ParseException.
        new ConceptParser(Tokens.of("(", "some", "(", "chain", "r", ")", "A", ")")).nextConcept();
    }

    @Test
    public void formattersWriteTheirOwnNotations() {
        Atom a = new Atom("http://x.org/A");
        PrimitiveRole r = new PrimitiveRole("http://x.org/r");
        Concept c = new And(a, new Some(r, Concept.TOP), new NegAtom(a));
        // toString keeps full IRIs, joins the conjuncts with & and marks a negated atom with ^.
        assertEquals("(http://x.org/A & (some r TOP) & ^http://x.org/A)", c.toString());
        // This formatter spells the existential as EXISTS and keeps the role's full IRI.
        assertEquals("(EXISTS http://x.org/r.TOP)", new Some(r, Concept.TOP).accept(ConceptFormatter.getInstance()));
        // The short form drops the outer parentheses and the namespaces of the atom and role, but
        // keeps the full IRI after ^.
        assertEquals("A & (some r TOP) & ^http://x.org/A", c.toShortString());
        assertEquals("\\texttt{http://x.org/A} \\sqcap \\exists\\texttt{http://x.org/r}\\texttt{.}\\top"
                + " \\sqcap \\neg \\texttt{\\texttt{http://x.org/A}}", c.accept(TeXFomatter.getInstance()));
    }
}
