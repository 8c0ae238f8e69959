/*
 * Parses an optional LANG ( ... ) clause into a Seed, and uses a default seed when the clause is
 * absent.
 */
package query.parser;

import java.text.ParseException;

import lombok.AllArgsConstructor;
import lombok.Value;

import refinement.seed.Seed;
import refinement.seed.SeedBuilder;

import util.Tokens;

@Value
@AllArgsConstructor
public final class LanguageSelection {
	private static final Seed DEFAULT_LANGUAGE = Seed.ALC;

	Seed seed;

	public LanguageSelection(Tokens tokens) throws ParseException {
		// This only peeks, so when LANG is absent no token is consumed and the next parser sees
		// the stream unchanged.
		if (!tokens.equalsNextIgnoreCase("LANG")) {
			seed = DEFAULT_LANGUAGE;
			return;
		}
		tokens.skipIgnoreCase("LANG");
		tokens.skip("(");
		SeedBuilder builder = new SeedBuilder();
		// Each token up to the closing parenthesis goes to the builder as one selector. An empty
		// LANG ( ) reaches build with nothing added.
		while(!tokens.equalsNext(")")) {
			String selector = tokens.next();
			builder.add(selector);
		}
		tokens.skip(")");
		seed = builder.build();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("LANG ").append(seed);
		return sb.toString();
	}

	public Seed getSeed() {
		return seed;
	}
}
