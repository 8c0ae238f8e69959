package dl.knowledge;

import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;

public class DBpedia extends AbstractKnowledge {
    /**
     * One shared instance. Every query goes over the network to a SPARQL endpoint: the public
     * DBpedia one, unless the system property dbpedia.endpoint names another.
     */
    public static final DBpedia INSTANCE = new DBpedia();

    private final String service = System.getProperty("dbpedia.endpoint", "http://dbpedia.org/sparql");

    private DBpedia() {
    }

    @Override
    protected QueryExecution createQueryExecution(String query) {
        return QueryExecutionFactory.sparqlService(service, query);
    }

}
