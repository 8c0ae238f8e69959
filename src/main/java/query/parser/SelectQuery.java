/*
 * Parses 'SELECT vars WHERE { s p o . ... }' into a variable list and a Query holding one
 * PrimitiveQuery per triple. Prefixed names are expanded with the prologue's PrefixDeclaration,
 * and only the rdfs subClassOf predicate is accepted. execute hands solving to Query, and format
 * rebuilds the query text.
 */
package query.parser;

import com.google.common.base.Joiner;

import dl.knowledge.Knowledge;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import query.PrimitiveQuery;
import query.PrimitiveQueryParser;
import query.Query;
import query.Resolution;
import query.Variable;

import refinement.seed.Seed;

import util.Tokens;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class SelectQuery {
	private final List<Variable> variables;
	private final Query query;

	public SelectQuery(Tokens tokens, PrefixDeclaration prefix) throws ParseException {
		tokens.skipIgnoreCase("select");
		this.variables = new LinkedList<Variable>();
		// Every token before WHERE is taken as a variable. If there are none, the list stays
		// empty.
		while (!tokens.equalsNextIgnoreCase("where")) {
			String exp = tokens.next();
			variables.add(Variable.parse(exp));
		}
		
		tokens.skipIgnoreCase("where");
		tokens.skip("{");
		LinkedList<PrimitiveQuery> primitives = new LinkedList<>();
		// Subject and object are read with nextBlock, while the predicate is a single next token.
		// The trailing dot is skipped only when present, so the last triple may omit it.
		while (!tokens.equalsNext("}")) {
			String s = tokens.nextBlock();
			String p = tokens.next();
			String o = tokens.nextBlock();
			primitives.add(parsePrimitiveQuery(s, p, o, prefix));
			if(tokens.equalsNext(".")) tokens.skip(".");
		}
		this.query = new Query(primitives);
	}

	private PrimitiveQuery parsePrimitiveQuery(String s, String p, String o, PrefixDeclaration prefix) {
		// The predicate is compared after normalization, so a prefixed name that expands to the
		// full URI passes, and so does the bracketed URI itself. Anything else raises
		// IllegalArgumentException rather than ParseException.
		if (!normalize(p, prefix).equals("http://www.w3.org/2000/01/rdf-schema#subClassOf")) {
			throw new IllegalArgumentException("syntax error: invalid predicate = " + p);
		}
		return PrimitiveQueryParser.parse(normalize(s, prefix), normalize(o, prefix));
	}

	private String normalize(String exp, PrefixDeclaration prefix) {
		if (exp.startsWith("<") && exp.endsWith(">")) return exp.substring(1, exp.length() - 1);
		return prefix.toURI(exp);
	}
	
	protected Resolution execute(Knowledge knowledge, Seed seed) {
		return query.solve(knowledge, seed);
	}
	
	public String format() {
		StringBuilder sb = new StringBuilder();
		String varList = Joiner.on(" ").join(variables);
		String LS = System.lineSeparator();
		sb.append("SELECT ").append(varList).append(" WHERE {").append(LS);
		// The pattern body is written with Query.toString.
		sb.append(query).append(LS);
		sb.append("}");
		return sb.toString();
	}

	public List<Variable> getVariable() {
		return variables;
	}
}
