/*
 * Small Jena experiments that build ontology models in memory and print how class and instance
 * listings differ between direct and inferred answers. inf declares classes, joins some into union
 * classes and lists the subclasses of human; your asserts a class hierarchy with typed individuals
 * and lists types and instances both ways; my types one individual and prints its types. Only inf
 * runs from main, and each method builds its own model, so none share state.
 */
package sandbox;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.ontology.OntResource;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFList;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;
import com.hp.hpl.jena.vocabulary.RDFS;

import java.util.Iterator;

public class JenaExample {
  public static void inf() {
    String NS = "http://example.org/ontology#";
    // The OWL rule-reasoner spec makes listings with direct set to false include entailed subclass
    // links, not only asserted ones.
    OntModel m = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM_RULE_INF);
    OntClass human = m.createClass(NS + "Human");
    OntClass man = m.createClass(NS + "Man");
    OntClass woman = m.createClass(NS + "Woman");
    OntClass doctor = m.createClass(NS + "Doctor");

    RDFList mw = m.createList(new OntClass[]{man, woman});
    OntClass manWoman = m.createUnionClass(NS + "man-or-woman", mw);
    // manWoman should be a subclass of human
    RDFList dm = m.createList(new OntClass[]{man, doctor});
    m.createUnionClass(NS + "doctor-and-man", dm);

    // Only the man-or-woman union is placed under human; the other union stays unattached.
    human.addSubClass(manWoman);

    String INDENT = "   ";
    System.out.println("explict subclass of human");
    // Passing true restricts to direct subclasses; the false call below also returns classes
    // reached through the reasoner.
    ExtendedIterator<? extends OntClass> explicitSubs = human.listSubClasses(true);
    while (explicitSubs.hasNext()) {
      System.out.println(INDENT + explicitSubs.next());
    }

    System.out.println("implict subclass of human");
    ExtendedIterator<? extends OntClass> implicitSubs = human.listSubClasses(false);
    while (implicitSubs.hasNext()) {
      System.out.println(INDENT + implicitSubs.next());
    }
  }

  public static void your() {
    String NS = "http://example.org/ontology#";

    // The default ontology spec applies RDFS inference, so the subClassOf triples added below
    // propagate types to individuals.
    OntModel inf = ModelFactory.createOntologyModel();
    OntClass animal = inf.createClass(NS + "Animal");
    OntClass human = inf.createClass(NS + "Human");
    OntClass man = inf.createClass(NS + "Man");
    OntClass woman = inf.createClass(NS + "Woman");

    inf.add(human, RDFS.subClassOf, animal);
    inf.add(man, RDFS.subClassOf, human);
    inf.add(woman, RDFS.subClassOf, human);

    inf.createIndividual(NS + "a1", animal);
    Individual m1 = inf.createIndividual(NS + "m1", man);
    inf.createIndividual(NS + "m2", man);
    inf.createIndividual(NS + "w1", woman);

    String INDENT = "   ";
    System.out.println("list the asserted types");
    Iterator<Resource> assertedTypes = m1.listRDFTypes(true);
    while (assertedTypes.hasNext()) {
      System.out.println(INDENT + assertedTypes.next() + "(" + m1.getURI() + ")");
    }

    System.out.println("list the asserted types");
    // With false, m1's types reach beyond Man to Human and Animal through the subClassOf chain.
    Iterator<Resource> allTypes = m1.listRDFTypes(false);
    while (allTypes.hasNext()) {
      System.out.println(INDENT + allTypes.next() + "(" + m1.getURI() + ")");
    }

    System.out.println("explict instances of animal");
    ExtendedIterator<? extends OntResource> explicitInstances = animal.listInstances(true);
    while (explicitInstances.hasNext()) {
      System.out.println(INDENT + animal + "(" + explicitInstances.next() + ")");
    }

    System.out.println("implict instances of animal");
    // Non-direct instances of animal add m1, m2 and w1 to the asserted a1.
    ExtendedIterator<? extends OntResource> implicitInstances = animal.listInstances(false);
    while (implicitInstances.hasNext()) {
      System.out.println(INDENT + animal + "(" + implicitInstances.next() + ")");
    }

    System.out.println("individuals of animal");
    ExtendedIterator<? extends OntResource> individuals = inf.listIndividuals(animal);
    while (individuals.hasNext()) {
      System.out.println(INDENT + animal + "(" + individuals.next() + ")");
    }
  }

  public static void my() {
    // Builds one individual from a looked-up Paper class and prints every type listed for it,
    // inferred ones included.
    OntModel m = ModelFactory.createOntologyModel();
    String NS = "http://example.org#";

    OntClass paper = m.getOntClass(NS + "Paper");
    Individual p1 = m.createIndividual(NS + "paper1", paper);

    Iterator<Resource> typesIter = p1.listRDFTypes(false);
    while (typesIter.hasNext())
      System.out.println(p1.getURI() + " is asserted in class " + typesIter.next());
  }

  public static void main(String[] args) {
    inf();
    System.out.println("end of process.");
  }
}
