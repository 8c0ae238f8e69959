/*
 * Wraps a Jena in-memory RDF model as a knowledge source: queries passed to createQueryExecution
 * run against the model, and the add methods write RDFS and RDF triples into that same model.
 * Atoms, roles and individuals become resources or properties named by their toString text, so two
 * objects with equal text map to the same node. An instance starts either from an empty default
 * model via create or from a file parsed by RDFDataMgr via load.
 */
package dl.knowledge;

import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.RDF;
import com.hp.hpl.jena.vocabulary.RDFS;

import dl.Individual;
import dl.concept.Atom;
import dl.role.PrimitiveRole;
import dl.role.Role;

import java.beans.ConstructorProperties;
import java.util.stream.Collectors;

import org.apache.jena.riot.RDFDataMgr;

public class JenaOntology extends AbstractKnowledge {
    private final Model model;

    @ConstructorProperties("model")
    public JenaOntology(Model model) {
        this.model = model;
    }

    @Override
    protected QueryExecution createQueryExecution(String query) {
        return QueryExecutionFactory.create(query, model);
    }

    public static JenaOntology create() {
        return new JenaOntology(ModelFactory.createDefaultModel());
    }

    public static JenaOntology load(String filePath) {
        Model model = RDFDataMgr.loadModel(filePath);
        return new JenaOntology(model);
    }

    /**
     * Adds the single triple sub rdfs:subClassOf sup; nothing else is derived here.
     */
    public void addInclusion(Atom subAtom, Atom superAtom) {
        Resource sub = model.createResource(subAtom.toString());
        Resource sup = model.createResource(superAtom.toString());
        model.add(sub, RDFS.subClassOf, sup);
    }

    /**
     * Adds the single triple sub rdfs:subPropertyOf sup.
     */
    public void addInclusion(PrimitiveRole subRole, PrimitiveRole superRole) {
        Property sub = model.createProperty(subRole.toString());
        Property sup = model.createProperty(superRole.toString());
        model.add(sub, RDFS.subPropertyOf, sup);
    }

    /**
     * The individual is the subject and the atom the object of rdf:type.
     */
    public void addAssertion(Atom at, Individual x) {
        Resource c = model.createResource(at.toString());
        Resource i = model.createResource(x.toString());
        model.add(i, RDF.type, c);
    }

    /**
     * Stores the triple x r y, using the role's toString as the property name whatever kind of
     * role it is.
     */
    public void addAssertion(Role r, Individual x, Individual y) {
        Resource s = model.createResource(x.toString());
        Property p = model.createProperty(r.toString());
        Resource o = model.createResource(y.toString());
        model.add(s, p, o);
    }

    public void print() {
        model
                .listStatements()
                .toList()
                .forEach(System.out::println);
    }

    /**
     * One statement per line, in the order listStatements yields them.
     */
    @Override
    public String toString() {
        return model
                .listStatements()
                .toList()
                .stream()
                .map(stmt -> stmt.toString())
                .collect(Collectors.joining("\n"));
    }

    /**
     * Equality is graph isomorphism, so blank nodes may differ in label as long as the structure
     * matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof JenaOntology)) {
            return false;
        }
        JenaOntology other = (JenaOntology) obj;
        return model.isIsomorphicWith(other.model);
    }
}
