/*
 * Helpers shared by the tests: load the Turtle sample, build IRIs from local names in its
 * instance, class and property namespaces, turn names and concepts into sorted sets of short
 * strings, build a TDB store and capture standard output. Sorted sets make comparisons ignore
 * order and keep failure messages stable.
 */
package dl;

import dl.concept.Atom;
import dl.concept.Concept;
import dl.knowledge.JenaOntology;
import dl.role.PrimitiveRole;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;

/**
 * The shipped sample and short names for its IRIs.
 */
public final class Sample {
    public static final String FILE = "src/main/resources/oc.ttl";
    public static final String I = "http://www.wikipediaontology.org/instance/";
    public static final String C = "http://www.wikipediaontology.org/class/";
    public static final String P = "http://www.wikipediaontology.org/property/";

    private Sample() {
    }

    public static JenaOntology load() {
        return JenaOntology.load(FILE);
    }

    public static Individual individual(String localName) {
        return new Individual(I + localName);
    }

    public static Atom atom(String localName) {
        return new Atom(C + localName);
    }

    public static PrimitiveRole role(String localName) {
        return new PrimitiveRole(P + localName);
    }

    public static Set<String> names(Iterable<? extends Name> names) {
        Set<String> set = new TreeSet<>();
        // Short strings drop the namespace, so two names with the same local name collapse into
        // one element.
        names.forEach(n -> set.add(n.toShortString()));
        return set;
    }

    public static Set<String> concepts(Iterable<? extends Concept> concepts) {
        Set<String> set = new TreeSet<>();
        concepts.forEach(c -> set.add(c.toShortString()));
        return set;
    }

    public static Set<String> set(String... names) {
        return new TreeSet<>(java.util.Arrays.asList(names));
    }

    /**
     * Builds a TDB store from the sample with Jena TDB's own loader, as the README does.
     */
    public static void buildStore(String directory) {
        new File(directory).mkdirs();
        // tdbloader.main takes command-line arguments: the store location, then the data file.
        tdb.tdbloader.main("--loc", directory, FILE);
    }

    /**
     * What the action prints to standard output.
     */
    public static String stdout(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer at once; UTF-8 on both ends keeps the
        // Japanese names intact.
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restores the real stream even if the action throws, so later output is not
            // swallowed.
            System.setOut(original);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
