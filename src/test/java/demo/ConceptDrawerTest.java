/*
 * Checks that drawing an existential over more subjects than fit places only some of them and
 * still draws the filler. Nine individuals x1 to x9 each point by r to one y in an in-memory
 * ontology, and the drawer's DrawingInfo tells which were placed.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dl.Individual;
import dl.concept.Concept;
import dl.concept.Some;
import dl.knowledge.JenaOntology;
import dl.role.PrimitiveRole;

import java.awt.image.BufferedImage;
import java.util.stream.IntStream;

import org.junit.Test;

public class ConceptDrawerTest {

    @Test
    public void someOverMoreSubjectsThanFitDrawsThePlacedOnes() {
        String ns = "http://example.org/";
        PrimitiveRole r = new PrimitiveRole(ns + "r");
        Individual y = new Individual(ns + "y");
        JenaOntology k = JenaOntology.create();
        for (int i = 1; i <= 9; i++) {
            k.addAssertion(r, new Individual(ns + "x" + i), y);
        }
        BufferedImage image = new BufferedImage(1300, 700, BufferedImage.TYPE_INT_RGB);

        DrawingInfo info = new Some(r, Concept.TOP).accept(ConceptDrawer.of(image.createGraphics(), k));

        long placed = IntStream.rangeClosed(1, 9).filter(i -> info.contains(new Individual(ns + "x" + i))).count();
        // Seven of the nine subjects are placed, two left out.
        assertEquals(7, placed);
        // the filler's points, 600 px to the right
        assertTrue(AppFrameTest.red(image).stream().anyMatch(p -> p.startsWith("850,")));
    }
}
