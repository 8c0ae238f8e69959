/*
 * Answers questions about an RDF graph (class and property hierarchies, their tops and bottoms,
 * individuals of a class, subjects and objects of a role, per-subject counts) by filling SPARQL
 * templates and running them through a QueryExecution that a subclass supplies. Placeholders
 * starting with @ are replaced by the argument in angle brackets, and shared prefixes are
 * prepended. select and ask bracket each query with beginTransaction and endTransaction. Most
 * lookups store their answer per argument in a map or a lazily set field, so later graph changes
 * go unseen; two-argument lookups and ask-based checks query every time.
 */
package dl.knowledge;

import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.ResultSet;

import dl.Individual;
import dl.Individuals;
import dl.concept.Atom;
import dl.role.PrimitiveRole;
import dl.role.Role;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractKnowledge implements Knowledge
{
    private static final String LS = System.lineSeparator();
    /**
     * Prepended to every query in ask and select, so templates can write rdf: and rdfs: names
     * without declaring them.
     */
    private static final String PREFIXES =
            "prefix rdf:  <"+"http://www.w3.org/1999/02/22-rdf-syntax-ns#"+">" + LS +
            "prefix rdfs: <"+"http://www.w3.org/2000/01/rdf-schema#"+">" + LS ;
    
    /**
     * Each converter turns the string form of one bound RDF node into a domain object; select
     * applies it to every result row.
     */
    private final Converter<String, Atom> str2atom;
    private final Converter<String, Role> str2role;
    private final Converter<String, Individual> str2individual;
    private final Converter<String, Integer> str2int;
    
    protected AbstractKnowledge()
    {
        str2atom = new Converter<>(s -> new Atom(s));
        str2role = new Converter<>(s -> new PrimitiveRole(s));
        str2individual = new Converter<>(s -> new Individual(s));
        // typed literals look like "3^^xsd:integer"; keep only the lexical part
        str2int = new Converter<>(s -> Integer.valueOf(s.substring(0, s.indexOf("^"))));
    }
    
    /**
     * These hooks do nothing by default. select and ask call beginTransaction before creating the
     * execution and endTransaction after closing it, so a subclass can open and close a
     * transaction around each query.
     */
    protected void beginTransaction()
    {
    }

    protected void endTransaction()
    {
    }

    /**
     * Receives the full query text with prefixes included; ask and select close the returned
     * execution themselves.
     */
    protected abstract QueryExecution createQueryExecution(String query);

    /**
     * Runs an ask query and returns its boolean; the execution is closed before endTransaction
     * runs.
     */
    private boolean ask(String query)
    {
        beginTransaction();
        QueryExecution qe = createQueryExecution(PREFIXES+query);
        boolean result = qe.execAsk();
        qe.close();
        endTransaction();
        return result;
    }
    
    /**
     * Converts the target variable from every row and collects it in a HashSet, so rows that
     * convert to equal values collapse: cardinality rows 2, 1, 2 give {1, 2}. A query with no rows
     * yields an empty set.
     */
    public <T> Set<T> select(String query, String target, Converter<String, T> converter)
    {
        beginTransaction();
        HashSet<T> result = new HashSet<>();
        QueryExecution qe = createQueryExecution(PREFIXES+query);
        ResultSet rs = qe.execSelect();
        while (rs.hasNext())
        {
            String s = rs.next().get(target).toString();
            result.add(converter.convert(s));
        }
        qe.close();
        endTransaction();
        return result;
    }

    /**
     * Wraps the argument's string form as an IRI term, so an atom whose string form is X becomes
     * <X>; the templates therefore need that form to be a full IRI.
     */
    private String normalize(Object obj)
    {
        return "<"+obj+">";
    }

    /**
     * Caches direct subclasses per atom. containsKey is checked rather than a null get, so an
     * empty answer is cached too and not asked again.
     */
    private Map<Atom, Set<Atom>> listedSubAtoms = new HashMap<>();
    /**
     * No path operator, so only asserted rdfs:subClassOf triples count: with C subClassOf B
     * subClassOf A, the sub atoms of A are {B}.
     */
    private static final String listSubAtom =
            "select distinct ?sub" +
            " { ?sub rdfs:subClassOf @cls . }";

    @Override
    public Set<Atom> listSubAtomOf(Atom superAtom)
    {
        if (!listedSubAtoms.containsKey(superAtom))
        {
            String query = listSubAtom.replace("@cls", normalize(superAtom));
            listedSubAtoms.put(superAtom, select(query, "?sub", str2atom));
        }
        return listedSubAtoms.get(superAtom);
    }

    private Map<Atom, Set<Atom>> listedSuperAtom = new HashMap<>();
    private static final String listSuperAtom = 
        "select distinct ?super" +
        " { @cls rdfs:subClassOf ?super . }";

    @Override
    public Set<Atom> listSuperAtomOf(Atom subAtom)
    {
        if (!listedSuperAtom.containsKey(subAtom))
        {
            String query = listSuperAtom.replace("@cls", normalize(subAtom));
            listedSuperAtom.put(subAtom, select(query, "?super", str2atom));
        }
        return listedSuperAtom.get(subAtom);
    }

    /**
     * Role versions of the two lookups above, over rdfs:subPropertyOf instead of rdfs:subClassOf,
     * still using asserted triples only.
     */
    private Map<Role, Set<Role>> listedSubRole = new HashMap<>();
    private static final String listSubRole = 
        "select distinct ?sub" +
        " { ?sub rdfs:subPropertyOf @rol . }";

    @Override
    public Set<Role> listSubRoleOf(Role superRole)
    {
        if (!listedSubRole.containsKey(superRole))
        {
            String query = listSubRole.replace("@rol", normalize(superRole));
            listedSubRole.put(superRole, select(query, "?sub", str2role));
        }
        return listedSubRole.get(superRole);
    }

    private Map<Role, Set<Role>> listedSuperRole = new HashMap<>();
    private static final String listSuperRole = 
        "select distinct ?super" +
        " { @rol rdfs:subPropertyOf ?super . }";

    @Override
    public Set<Role> listSuperRoleOf(Role subRole)
    {
        if (!listedSuperRole.containsKey(subRole))
        {
            String query = listSuperRole.replace("@rol", normalize(subRole));
            listedSuperRole.put(subRole, select(query, "?super", str2role));
        }
        return listedSuperRole.get(subRole);
    }

    private Map<Atom, Set<Atom>> inferredSubAtom = new HashMap<>();
    /**
     * The * path also matches zero steps, so the atom itself is in the result: with C subClassOf B
     * subClassOf A, inferring the sub atoms of A gives {A, B, C}.
     */
    private static final String inferSubAtom =
        "select distinct ?sub" +
        " { ?sub rdfs:subClassOf* @at . }";

    @Override
    public Set<Atom> inferSubAtomOf(Atom superAtom)
    {
        if (!inferredSubAtom.containsKey(superAtom))
        {
            String query = inferSubAtom.replace("@at", normalize(superAtom));
            inferredSubAtom.put(superAtom, select(query, "?sub", str2atom));
        }
        return inferredSubAtom.get(superAtom);
    }

    private Map<Atom, Set<Atom>> inferredSuperAtom = new HashMap<>();
    /**
     * Upward counterpart of inferSubAtom: in the same chain, the super atoms of C are {C, B, A}.
     */
    private static final String inferSuperAtom =
        "select distinct ?super" +
        " { @at rdfs:subClassOf* ?super . }";

    @Override
    public Set<Atom> inferSuperAtomOf(Atom subAtom)
    {
        if (!inferredSuperAtom.containsKey(subAtom))
        {
            String query = inferSuperAtom.replace("@at", normalize(subAtom));
            inferredSuperAtom.put(subAtom, select(query, "?super", str2atom));
        }
        return inferredSuperAtom.get(subAtom);
    }

    /**
     * Role versions of the two transitive lookups, using rdfs:subPropertyOf*; the role itself is
     * included in the same way.
     */
    private Map<Role, Set<Role>> inferredSubRole = new HashMap<>();
    private static final String inferSubRole =
        "select distinct ?sub {" +
        " ?sub rdfs:subPropertyOf* @rol . }";

    @Override
    public Set<Role> inferSubRoleOf(Role superRole)
    {
        if (!inferredSubRole.containsKey(superRole))
        {
            String query = inferSubRole.replace("@rol", normalize(superRole));
            inferredSubRole.put(superRole, select(query, "?sub", str2role));
        }
        return inferredSubRole.get(superRole);
    }

    public Map<Role, Set<Role>> inferredSuperRole = new HashMap<>();
    private static final String inferSuperRole =
        "select distinct ?super {" +
        " @rol rdfs:subPropertyOf* ?super . }";

    @Override
    public Set<Role> inferSuperRoleOf(Role subRole)
    {
        if (!inferredSuperRole.containsKey(subRole))
        {
            String query = inferSuperRole.replace("@rol", normalize(subRole));
            inferredSuperRole.put(subRole, select(query, "?super", str2role));
        }
        return inferredSuperRole.get(subRole);
    }

    /**
     * Computed on the first call and then kept; null means not yet computed.
     */
    private Set<Atom> maxAtoms;
    /**
     * Candidates are classes that are a superclass, a property's domain or range, or the type of
     * something; MINUS then drops any that have a superclass of their own. With x rdf:type Dog and
     * Dog subClassOf Animal, the candidates are Dog and Animal and the answer is {Animal}.
     */
    private static final String inferMaxAtom =
        "select distinct ?max where {" + LS +
        "   { ?c   rdfs:subClassOf ?max . } union" + LS +
        "   { ?p   rdfs:domain     ?max . } union" + LS +
        "   { ?p   rdfs:range      ?max . } union" + LS +
        "   { ?i   rdf:type        ?max . } minus" + LS +
        "   { ?max rdfs:subClassOf ?x   . }" + LS +
        "}";

    @Override
    public Set<Atom> inferMaxAtom()
    {
        if (maxAtoms == null)
        {
            maxAtoms = select(inferMaxAtom, "?max", str2atom);
        }
        return maxAtoms;
    }

    private Set<Atom> minAtoms;
    /**
     * Mirror of inferMaxAtom: candidates include subclasses instead of superclasses, and any class
     * that has a subclass is dropped, so the same graph gives {Dog}.
     */
    private static final String inferMinAtom =
        "select distinct ?min where {" + LS +
        "   { ?min rdfs:subClassOf ?c   . } union" + LS +
        "   { ?p   rdfs:domain     ?min . } union" + LS +
        "   { ?p   rdfs:range      ?min . } union" + LS +
        "   { ?i   rdf:type        ?min . } minus" + LS +
        "   { ?x   rdfs:subClassOf ?min . }" + LS +
        "}";

    @Override
    public Set<Atom> inferMinAtom()
    {
        if (minAtoms == null)
        {
            minAtoms = select(inferMinAtom, "?min", str2atom);
        }
        return minAtoms;
    }

    private Set<Role> maxRoles;
    /**
     * Candidates are properties seen as a super-property, given a domain or range, or used as a
     * predicate, minus those that have a super-property. The filter removes rdf: and rdfs: IRIs,
     * since predicates such as rdf:type and rdfs:subClassOf would otherwise pass the
     * used-as-predicate branch.
     */
    private static final String inferMaxRole =
        "select distinct ?max where {" + LS +
        "   { ?p   rdfs:subPropertyOf ?max . } union" + LS +
        "   { ?max rdfs:domain        ?dom . } union" + LS +
        "   { ?max rdfs:range         ?ran . } union" + LS +
        "   { ?s   ?max               ?o   . } minus" + LS +
        "   { ?max rdfs:subPropertyOf ?x   . }" + LS +
        "   filter(" + LS +
        "      !strstarts(str(?max), \""+"http://www.w3.org/1999/02/22-rdf-syntax-ns#"+"\") &&" + LS +
        "      !strstarts(str(?max), \""+"http://www.w3.org/2000/01/rdf-schema#"+"\") )" + LS +
        "}";
    
    @Override
    public Set<Role> inferMaxRole()
    {
        if (maxRoles == null)
        {
            maxRoles = select(inferMaxRole, "?max", str2role);
        }
        return maxRoles;
    }

    private Set<Role> minRoles;
    /**
     * Mirror of inferMaxRole: properties that have a super-property are candidates, any with a
     * sub-property is dropped, and the same namespace filter applies.
     */
    private static final String inferMinRole =
        "select distinct ?min where {" + LS +
        "   { ?min rdfs:subPropertyOf ?sup . } union" + LS +
        "   { ?min rdfs:domain        ?dom . } union" + LS +
        "   { ?min rdfs:range         ?ran . } union" + LS +
        "   { ?s   ?min               ?o   . } minus" + LS +
        "   { ?x   rdfs:subPropertyOf ?min . }" + LS +
        "   filter(" + LS +
        "      !strstarts(str(?min), \""+"http://www.w3.org/1999/02/22-rdf-syntax-ns#"+"\") &&" + LS +
        "      !strstarts(str(?min), \""+"http://www.w3.org/2000/01/rdf-schema#"+"\") )" + LS +
        "}";

    @Override
    public Set<Role> inferMinRole()
    {
        if (minRoles == null)
        {
            minRoles = select(inferMinRole, "?min", str2role);
        }
        return minRoles;
    }

    /**
     * Caches one Cardinalities per role, shared by listCardinalityOf and by the max and min
     * searches.
     */
    private Map<Role, Cardinalities> listedCardinalities = new HashMap<>();
    /**
     * One count per subject over r and its sub-properties. x1 r a, x1 r b and x2 r c give the set
     * {2, 1}. A subject with no such triple adds nothing, so 0 never appears. Equal counts merge
     * in the set. A ?y reached through two matching properties is counted once.
     */
    private static final String listCardinality =
        "select (count(distinct ?y) as ?cardinality) where {" + LS +
        "   ?super rdfs:subPropertyOf* @r ." + LS +
        "   ?x ?super ?y . " + LS +
        "} group by ?x";

    @Override
    public Cardinalities listCardinalityOf(Role r)
    {
        if (!listedCardinalities.containsKey(r))
        {
            String query = listCardinality.replace("@r", normalize(r));
            Set<Integer> cards = select(query, "?cardinality", str2int);
            listedCardinalities.put(r,new Cardinalities(cards));
        }
        return listedCardinalities.get(r);
    }

    /**
     * Both searches go through listCardinalityOf, so one query per role serves max, min and the
     * full list.
     */
    @Override
    public int searchMaxCardinalityOf(Role r)
    {
        return listCardinalityOf(r).max();
    }

    @Override
    public int searchMinCardinalityOf(Role r)
    {
        return listCardinalityOf(r).min();
    }

    private Individuals allIndividuals;
    /**
     * Matches any IRI that is the subject of a triple, or the object of a triple whose predicate
     * is not rdf:type. The final filter drops matches through subClassOf, subPropertyOf, domain
     * and range triples, so a class that appears only as a type or in those schema triples is not
     * counted.
     */
    private static final String listAllIndiviuals =
        "select distinct ?ins where { " + LS +
        "   { ?ins ?p ?o . } " + LS +
        "   union" + LS +
        "   { ?s ?p ?ins . filter(?p != rdf:type) } " + LS +
        "   filter(isURI(?ins)" + LS +
        "          && ?p not in(rdfs:subClassOf, rdfs:subPropertyOf," + LS +
        "                       rdfs:domain, rdfs:range))" + LS +
        "}";

    @Override
    public Individuals listAllIndividuals()
    {
        if (allIndividuals == null)
        {
            Set<Individual> is = select(listAllIndiviuals, "?ins", str2individual);
            allIndividuals = new Individuals(is);
        }
        return allIndividuals;
    }

    private Map<Atom,Individuals> individuals = new HashMap<>();
    /**
     * Finds individuals of the atom by three routes: typed with it or a subclass of it; subject of
     * a property, or of a sub-property of one, whose domain lies under it; or object of one whose
     * range lies under it. With hasOwner rdfs:range Person and x hasOwner y, y is an individual of
     * Person.
     */
    private static final String inferIndividuals =
        "select distinct ?ins where {" + LS +
        "   { ?ins rdf:type/rdfs:subClassOf* @ . }" + LS +
        "   union {" + LS +
        "      ?p rdfs:subPropertyOf*/rdfs:domain/rdfs:subClassOf* @ ." + LS +
        "      ?ins ?p ?any . }" + LS +
        "   union {" + LS +
        "      ?p rdfs:subPropertyOf*/rdfs:range/rdfs:subClassOf*  @ ." + LS +
        "      ?any ?p ?ins . }" + LS +
        "   filter( isURI(?ins) )" + LS +
        "}";
    
    @Override
    public Individuals inferIndividualsOf(Atom atom)
    {
        if (!individuals.containsKey(atom))
        {
            // replace swaps every @ in the template, and its only @ characters are the three
            // placeholders, which all receive the atom.
            String query = inferIndividuals.replace("@", normalize(atom));
            Set<Individual> is = select(query, "?ins", str2individual);
            individuals.put(atom, new Individuals(is));
        }
        return individuals.get(atom);
    }

    /**
     * Subjects of r or of any sub-property of r, cached per role.
     */
    private Map<Role,Individuals> inferredXs = new HashMap<>();
    private static final String inferXs =
        "select distinct ?x where {" + LS +
        "   ?x ?sub ?y . " + LS +
        "   ?sub rdfs:subPropertyOf* @r ." + LS +
        "}";
    
    @Override
    public Individuals inferXs(Role r)
    {
        if (!inferredXs.containsKey(r))
        {
            String query = inferXs.replace("@r", normalize(r));
            Set<Individual> is = select(query, "?x", str2individual);
            inferredXs.put(r, new Individuals(is));
        }
        return inferredXs.get(r);
    }

    private Map<Role,Individuals> inferredYs = new HashMap<>();
    /**
     * Like inferXs but for objects; isURI drops literal objects, so x age "3" adds nothing.
     */
    private static final String inferYs =
        "select distinct ?y where {" + LS +
        "   ?x ?sub ?y . " + LS +
        "   ?sub rdfs:subPropertyOf* @r ." + LS +
        "   filter( isURI(?y) )" + LS +
        "}";

    @Override
    public Individuals inferYs(Role r)
    {
        if (!inferredYs.containsKey(r))
        {
            String query = inferYs.replace("@r", normalize(r));
            Set<Individual> is = select(query, "?y", str2individual);
            inferredYs.put(r, new Individuals(is));
        }
        return inferredYs.get(r);
    }

    /**
     * Here ?p runs over r and its sub-properties, as in inferXs(r). Not cached; each call runs the
     * query again.
     */
    private static final String inferXsRY =
        "select distinct ?x where {" + LS +
        "   ?p rdfs:subPropertyOf* @r ." + LS +
        "   ?x ?p @y . " + LS +
        "}";

    @Override
    public Individuals inferXs(Role r, Individual y)
    {
        String query = inferXsRY
                .replace("@r", normalize(r))
                .replace("@y", normalize(y));
        Set<Individual> is = select(query, "?x", str2individual);
        return new Individuals(is);
    }

    /**
     * Objects reached from the fixed x through r or a sub-property, with literals dropped; not
     * cached.
     */
    private static final String inferYsRY =
        "select distinct ?y where {" + LS +
        "   ?p rdfs:subPropertyOf* @r ." + LS +
        "   @x ?p ?y . " + LS +
        "   filter( isURI(?y) )" + LS +
        "}";

    @Override
    public Individuals inferYs(Role r, Individual x)
    {
        String query = inferYsRY
                .replace("@r", normalize(r))
                .replace("@x", normalize(x));
        Set<Individual> is = select(query, "?y", str2individual);
        return new Individuals(is);
    }

    private Map<Role,Individuals> inferredXXs = new HashMap<>();
    /**
     * Individuals related to themselves by r or one of its sub-properties.
     */
    private static final String inferXXs =
        "select distinct ?x where {" + LS +
        "   ?p rdfs:subPropertyOf* @r ." + LS +
        "   ?x ?p ?x . " + LS +
        "}";
    
    /**
     * Cached per role like inferXs(r).
     */
    @Override
    public Individuals inferXXs(Role r)
    {
        if (!inferredXXs.containsKey(r))
        {
            String query = inferXXs.replace("@r", normalize(r));
            Set<Individual> is = select(query, "?x", str2individual);
            inferredXXs.put(r, new Individuals(is));
        }
        return inferredXXs.get(r);
    }

    private static final String contains =
        "ask {" + LS +
        "   { @ins rdf:type/rdfs:subClassOf* @at . }" + LS +
        "   union {" + LS +
        "      ?p rdfs:subPropertyOf*/rdfs:domain/rdfs:subClassOf* @at ." + LS +
        "      @ins ?p ?any . }" + LS +
        "   union {" + LS +
        "      ?p rdfs:subPropertyOf*/rdfs:range/rdfs:subClassOf*  @at ." + LS +
        "      ?any ?p @ins . }" + LS +
        "}";

    @Override
    public boolean contains(Atom at, Individual ins)
    {
        String query = contains
                .replace("@at", normalize(at))
                .replace("@ins", normalize(ins));
        return ask(query);
    }

    private static final String existsRelation =
        "ask { ?sub rdfs:subPropertyOf* @p . ?s ?sub ?o . }";
    
    /**
     * True if any triple uses the role or one of its sub-properties as its predicate; the
     * zero-step path covers the role itself.
     */
    @Override
    public boolean existsRelation(PrimitiveRole role)
    {
        String query = existsRelation.replace("@p", normalize(role));
        return ask(query);
    }

    private static final String containsIndividual =
        "ask { { @i ?p ?o . } union { ?s ?p @i . } }";

    /**
     * True if the individual is the subject or object of any triple; unlike listAllIndividuals,
     * rdf:type and schema triples count here.
     */
    @Override
    public boolean contains(Individual i)
    {
        String query = containsIndividual.replace("@i", normalize(i));
        return ask(query);
    }

    /**
     * Follows subClassOf transitively, and the zero-step path makes every atom included in itself,
     * so sub equal to sup gives true; not cached.
     */
    @Override
    public boolean isImplictlyInclusion(Atom sub, Atom sup)
    {
        String query =
                "ask { @sub rdfs:subClassOf* @super . }"
                        .replace("@sub", normalize(sub))
                        .replace("@super", normalize(sup));
        return ask(query);
    }
}
