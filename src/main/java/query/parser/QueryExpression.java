/*
 * Turns a whole query string into a Prologue followed by a SelectQuery, which read from one shared
 * token stream. The prologue is built first, and its prefixes are handed to the query. execute
 * solves the query against a Knowledge base using the prologue's seed, prints a result table to
 * standard output and returns the resolution.
 */
package query.parser;

import com.google.common.base.Splitter;

import dl.knowledge.Knowledge;

import java.text.ParseException;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import query.Resolution;

import util.Tokens;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class QueryExpression {
	private final Prologue prologue;
	private final SelectQuery query;

	public QueryExpression(String expression) throws ParseException {
		Tokens tokens = createTokens(expression);
		this.prologue = new Prologue(tokens);
		this.query = new SelectQuery(tokens, prologue.getPrefixDeclaration());
	}

	private static Tokens createTokens(String expression) {
		// Tokens are split on runs of spaces, tabs and newlines, and empty pieces are dropped.
		Splitter splitter = Splitter.onPattern("[ \t\n]+").omitEmptyStrings();
		List<String> tokens = splitter.splitToList(separate(expression));
		return Tokens.create(tokens);
	}

	private static String separate(String expression) {
		// pad parentheses with spaces so they become separate tokens
		return expression.replaceAll("\\(", " ( ").replaceAll("\\)", " ) ");
	}
	
	public Resolution execute(Knowledge knowledge) {
		Resolution resolution = query.execute(knowledge, prologue.getSeed());
		// The table's columns follow the order of the SELECT variables.
		new TableFormatter().write(resolution, query.getVariable());
		return resolution;
	}
	
	public String format() {
		StringBuilder sb = new StringBuilder();
		String LS = System.lineSeparator();
		sb.append(prologue.format());
		sb.append(LS);
		sb.append(query.format());
		return sb.toString();
	}
}
