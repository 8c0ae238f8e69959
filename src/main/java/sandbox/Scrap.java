/*
 * Standalone Jena experiments: one loads an RDF/XML file and prints its typed subjects and triple
 * count, one parses a universal-restriction concept and infers its individuals against a
 * TDB-backed ontology, and one builds a single-triple model with a non-ASCII property IRI. main
 * runs only the last.
 */
package sandbox;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.util.FileManager;
import com.hp.hpl.jena.util.PrintUtil;
import com.hp.hpl.jena.vocabulary.RDF;

import dl.concept.Concept;
import dl.knowledge.TDBOntology;
import dl.util.ConceptParser;

import java.text.ParseException;

import lombok.extern.slf4j.Slf4j;
import lombok.val;

@Slf4j
public class Scrap {

  public static void loadAndPrintSubjects() {

    // Adding the class loader as a locator lets loadModel also find the file as a classpath
    // resource.
    FileManager.get().addLocatorClassLoader(Scrap.class.getClassLoader());
    Model model = FileManager.get().loadModel("/home/user1/lubmUniversity0_0.owl", "RDF/XML");
    PrintUtil.printOut(model.listSubjectsWithProperty(RDF.type));
    System.out.println(model.size());
  }

  public static void parseAndInfer() throws ParseException {
    Concept forall = ConceptParser.parse("(forall http://dbpedia.org/ontology/largestCity  http://dbpedia.org/ontology/Person)");
    val onto = TDBOntology.load("/home/user2/tdb/cricket2");
    System.out.println(forall);

    // The concept is converted with toFNF before inferring individuals from the loaded ontology.
    log.info("{}", forall.toFNF().inferIndividual(onto));
  }


  public static void createAndListStatements() {
    Model model = ModelFactory.createDefaultModel();
    String NS = "http://exmaples.org/";
    Resource s = model.getResource(NS + "s");
    Property p = model.getProperty("http://ja.dbpedia.org/property/種別");
    Resource o = model.getResource(NS + "o");
    s.addProperty(p, o);

    model.listStatements().toSet().stream().forEach(System.out::println);
  }

  public static void main(String[] args) {
     createAndListStatements();

  }
}
