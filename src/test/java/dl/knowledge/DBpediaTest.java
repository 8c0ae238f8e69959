/*
 * Runs DBpedia's knowledge against a Fuseki server started as a child process, serving the sample
 * under /oc on a free local port. The setup picks the port, launches the jar named by the
 * fuseki.jar system property, waits for the ping endpoint and then sets dbpedia.endpoint to the
 * server's SPARQL address. The test expects the same answers the file-based sample gives, and the
 * server is stopped after the class.
 */
package dl.knowledge;

import static dl.Sample.atom;
import static dl.Sample.individual;
import static dl.Sample.names;
import static dl.Sample.role;
import static dl.Sample.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dl.Sample;
import dl.concept.Concept;
import dl.concept.Some;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DBpedia's queries against a Fuseki server on this machine, serving the sample.
 */
public class DBpediaTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static Process fuseki;

    @BeforeClass
    public static void startFuseki() throws Exception {
        int port;
        // Port 0 asks the OS for a free port; the socket is closed at once so Fuseki can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Starts the JVM the tests run on; output and errors go to a log in the temporary folder.
        fuseki = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", System.getProperty("fuseki.jar"), "--localhost",
                "--port=" + port, "--file=" + new File(Sample.FILE).getAbsolutePath(), "/oc")
                .directory(folder.getRoot())
                .redirectErrorStream(true)
                .redirectOutput(new File(folder.getRoot(), "fuseki.log"))
                .start();
        URL ping = new URL("http://localhost:" + port + "/$/ping");
        // Polls up to 120 times 500 ms apart, about a minute; if the server never answers, setup
        // goes on and the test fails instead.
        for (int i = 0; i < 120 && !answers(ping); i++) {
            Thread.sleep(500);
        }
        // Set before any test touches DBpedia.INSTANCE.
        System.setProperty("dbpedia.endpoint", "http://localhost:" + port + "/oc/sparql");
    }

    private static boolean answers(URL url) {
        try {
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            // Any status other than 200, or any exception such as a refused connection, counts as
            // not ready.
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    @AfterClass
    public static void stopFuseki() throws Exception {
        fuseki.destroy();
        // Waits for exit so the process lets go of its files before the class rule deletes the
        // folder.
        fuseki.waitFor();
    }

    @Test
    public void answersComeThroughTheEndpoint() {
        Knowledge k = DBpedia.INSTANCE;
        assertEquals(set("利根川進", "湯川秀樹", "向井理", "北川景子", "山中伸弥"), names(atom("人物").inferIndividual(k)));
        assertEquals(set("利根川進", "湯川秀樹"), names(new Some(role("受賞"), Concept.TOP).inferIndividual(k)));
        assertTrue(atom("俳優").contains(individual("北川景子"), k));
        // 14 matches TOP's count in InferenceTest, so the endpoint serves the whole sample.
        assertEquals(14, k.listAllIndividuals().size());
    }
}
