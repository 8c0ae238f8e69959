/*
 * Runs SPARQL queries against a Jena TDB dataset stored on disk. load opens the dataset in an
 * existing directory, and createQueryExecution logs each query at debug level before running it on
 * the dataset. The transaction hooks begin a read transaction and end it, and the dataset stays
 * open until close is called.
 */
package dl.knowledge;

import com.hp.hpl.jena.query.Dataset;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.ReadWrite;
import com.hp.hpl.jena.tdb.TDBFactory;

import java.beans.ConstructorProperties;
import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TDBOntology extends AbstractKnowledge {
    private static final Logger log = LoggerFactory.getLogger(TDBOntology.class);

    private final Dataset dataset;

    @ConstructorProperties("dataset")
    public TDBOntology(Dataset dataset) {
        this.dataset = dataset;
    }

    /**
     * Checks the path first, because TDBFactory would otherwise create a fresh, empty store there;
     * the check only tests that the path is present.
     */
    public static TDBOntology load(String directory) {
        if (!exists(directory)) {
            throw new IllegalArgumentException(directory + " deos not exists.");
        }
        Dataset dataset = TDBFactory.createDataset(directory);
        return new TDBOntology(dataset);

    }

    private static boolean exists(String path) {
        File dir = new File(path);
        return dir.exists();
    }

    @Override
    protected QueryExecution createQueryExecution(String query) {
        log.debug(query);
        return QueryExecutionFactory.create(query, dataset);
    }

    public void close() {
        dataset.close();
    }

    /**
     * A READ transaction, so queries made inside it cannot write to the dataset.
     */
    @Override
    protected void beginTransaction() {
        dataset.begin(ReadWrite.READ);
    }

    @Override
    protected void endTransaction() {
        dataset.end();
    }

}
