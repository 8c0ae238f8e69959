/*
 * Parses the start of a query: prefix declarations first, then the optional language clause. Both
 * read from the same token stream, so that order must hold. It exposes the prefix map and the
 * chosen seed, and format writes both back out.
 */
package query.parser;

import java.text.ParseException;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import refinement.seed.Seed;

import util.Tokens;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class Prologue {
	private final PrefixDeclaration prefix;
	private final LanguageSelection lanuage;
	
	public Prologue(Tokens tokens) throws ParseException {
		this.prefix = new PrefixDeclaration(tokens);
		this.lanuage = new LanguageSelection(tokens);
	}
	
	public PrefixDeclaration getPrefixDeclaration() {
		return prefix;
	}
	
	public Seed getSeed() {
		return lanuage.getSeed();
	}

	public String format() {
		StringBuilder sb = new StringBuilder();
		sb.append(prefix.format());
		// This appends LanguageSelection.toString, which writes a LANG clause even when the seed
		// came from the default.
		sb.append(lanuage);
		return sb.toString();
	}
}
