/*
 * Runs two sandbox programs and checks what they print on standard output: JenaExample lists the
 * asserted and then the inferred subclasses of a class, and Scrap prints one statement.
 */
package sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dl.Sample;

import org.junit.Test;

public class SandboxTest {

    @Test
    public void jenaExamplePrintsAssertedThenInferredSubclasses() {
        String out = Sample.stdout(() -> JenaExample.main(new String[0]));
        // The heading of the inferred block splits the output, so the asserted list must be in the
        // first part and the inferred list in the second.
        String[] parts = out.split("implict subclass of human");
        assertTrue(out, parts[0].startsWith("explict subclass of human"));
        assertTrue(parts[0], parts[0].contains("   http://example.org/ontology#man-or-woman"));
        assertTrue(parts[1], parts[1].contains("   http://example.org/ontology#Man"));
        assertTrue(parts[1], parts[1].contains("   http://example.org/ontology#Woman"));
        assertTrue(out.endsWith("end of process.\n"));
    }

    @Test
    public void scrapPrintsTheStatementWithItsNonAsciiProperty() {
        String out = Sample.stdout(() -> Scrap.main(new String[0]));
        // Apart from its non-ASCII property IRI, the single statement is printed exactly as it is,
        // followed by one newline.
        assertEquals("[http://exmaples.org/s, http://ja.dbpedia.org/property/種別, http://exmaples.org/o]\n", out);
    }
}
