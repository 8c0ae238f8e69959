package dl.knowledge;

import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;

public class DBpedia extends AbstractKnowledge {
    /**
     * One shared instance. Every query goes over the network to the public DBpedia SPARQL
     * endpoint.
     */
    public static final DBpedia INSTANCE = new DBpedia();

    private final String service = "http://dbpedia.org/sparql";

    private DBpedia() {
    }

    @Override
    protected QueryExecution createQueryExecution(String query) {
        return QueryExecutionFactory.sparqlService(service, query);
    }

}
