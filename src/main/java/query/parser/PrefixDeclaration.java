/*
 * Reads the leading @prefix lines into a prefix-to-URI map and expands prefixed names into full
 * URIs. The token constructor consumes repeated '@prefix name: <uri> .' groups and stores each one
 * through setPrefix. SelectQuery later calls toURI on each term, and format writes the mappings
 * back in the same declaration shape.
 */
package query.parser;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.HashBiMap;

import java.text.ParseException;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import util.Tokens;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class PrefixDeclaration {

	public static PrefixDeclaration create() {
		return new PrefixDeclaration(HashBiMap.create());
	}

  /**
   * This is a Guava bidirectional map, so putting a URI that is already mapped under a different
   * prefix throws IllegalArgumentException. Re-declaring the same prefix replaces its URI.
   */
  private final HashBiMap<String, String> prefix2uri;

  public PrefixDeclaration(Tokens tokens) throws ParseException {
	  prefix2uri = HashBiMap.create();

	  while (tokens.equalsNextIgnoreCase("@prefix")) {
		  tokens.skipIgnoreCase("@prefix");
		  // A prefix token such as 'ex:' keeps the text before its first colon, giving 'ex', so
		  // the token must contain a colon.
		  String prefix = removeCoron(tokens.next());
		  String uri = removeBracket(tokens.next());
		  tokens.skip(".");
		setPrefix(prefix, uri);
	  }
  }

  private String removeCoron(String qname) {
	return qname.substring(0, qname.indexOf(":"));
  }

  private String removeBracket(String bracketed) {
	return bracketed.substring(1, bracketed.length()-1);
}

	@VisibleForTesting
	public void setPrefix(String prefix, String uri) {
	prefix2uri.put(prefix, uri);
}

	public String toURI(String name) {
		if(!isQName(name)) return name;

		String prefix = extractPrefix(name);
		if (!prefix2uri.containsKey(prefix)) return name;

		String uri = prefix2uri.get(prefix);
		String localName  = extractLocalName(name);
		return uri + localName;
}

	private boolean isQName(String uri) {
		return uri.contains(":");
	}

	private String extractPrefix(String uri) {
		return uri.substring(0, uri.indexOf(":"));
	}

	private String extractLocalName(String uri) {
		return uri.substring(uri.indexOf(":") + 1, uri.length());
	}

	public String format() {
		Set<Map.Entry<String, String>> entries = prefix2uri.entrySet();
		String LS = System.lineSeparator();
		StringBuilder sb = new StringBuilder();
		entries.stream().forEach(entry -> {
			sb.append("@PREFIX ").append(entry.getKey()).append(": <");
			sb.append(entry.getValue()).append("> .").append(LS);
		});
		return sb.toString();
	}
}
