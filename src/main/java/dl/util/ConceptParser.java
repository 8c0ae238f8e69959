/*
 * Reads a parenthesized prefix expression such as "(and A (some r B))" into a concept tree by
 * recursive descent. The static parse method splits the text into tokens, then a parser walks that
 * token stream. Each next... method consumes exactly the tokens of one construct, so the order of
 * calls inside a branch fixes the order in which arguments must appear. Concepts nest through
 * nextConcept and roles through nextRole, while cardinalities and individuals are single tokens.
 */
package dl.util;

import com.google.common.base.Splitter;

import dl.Individual;
import dl.Individuals;
import dl.concept.All;
import dl.concept.And;
import dl.concept.AtLeast;
import dl.concept.AtMost;
import dl.concept.Atom;
import dl.concept.Concept;
import dl.concept.Exactly;
import dl.concept.Filler;
import dl.concept.Not;
import dl.concept.OneOf;
import dl.concept.Or;
import dl.concept.Self;
import dl.concept.Some;
import dl.role.InverseRole;
import dl.role.PrimitiveRole;
import dl.role.Role;

import java.text.ParseException;
import java.util.List;

import util.Tokens;

public class ConceptParser {

  /**
   * This cursor is shared by all the next... methods, and each read or skip advances it past the
   * tokens it consumed.
   */
  private Tokens tokens;
  
  public ConceptParser(Tokens tokens) {
    this.tokens = tokens;
  }
  
  
  /**
   * A ParseException prints its message to standard error and ends the JVM with status 1. An
   * unchecked exception, such as the NumberFormatException from nextInt, is not caught here and
   * reaches the caller.
   */
  public static Concept parse(String expression) {
    Tokens tokens = createTokens(expression);
    Concept concept = null;
    try {
      concept = new ConceptParser(tokens).nextConcept();
    } catch (ParseException e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }
    return concept;
  }
  
  
  private static Tokens createTokens(String expression) {
    // Splits only on runs of spaces and drops empty pieces, so tabs and line breaks stay inside
    // tokens. For example, "(not A)" becomes " ( not A ) " after separate, and then the tokens (,
    // not, A and ).
    Splitter splitter = Splitter.onPattern(" +").omitEmptyStrings();
    List<String> tokens = splitter.splitToList(separate(expression));
    return Tokens.create(tokens);
  }
  
  private static String separate(String expression) {
    // Pads every parenthesis with spaces, so "(A" or "B))" split into separate tokens even when
    // written without gaps.
    return expression.replaceAll("\\(", " ( ").replaceAll("\\)", " ) ");
  }
  

  public Concept nextConcept() throws ParseException {

    if (!tokens.equalsNext("(")) {
      Concept atom = nextAtom();
      return atom;
    }
    
    // After "(", the next token is a keyword that selects the constructor. Each branch reads its
    // arguments in order and then consumes the matching ")".
    tokens.skip("(");  // skip "("

    // negation
    if (tokens.equalsNext("not")) {
      tokens.skip("not");  // skip "not"
      // Look up an argument
      Concept concept = nextConcept();
      tokens.skip(")");    // skip ")"
      return new Not(concept);
    }
    
    // intersection
    if (tokens.equalsNext("and")) {
      tokens.skip("and");  // skip "and"
      // Look up an arguments
      Concept left = nextConcept();
      Concept right = nextConcept();
      tokens.skip(")");    // skip ")"
      return new And(left, right);
    }
    
    // union
    if (tokens.equalsNext("or")) {
      tokens.skip("or");  // skip "or"
      // Look up an arguments
      Concept left = nextConcept();
      Concept right = nextConcept();
      tokens.skip(")");    // skip ")"
      return new Or(left, right);
    }
    
    // universal quantification
    if (tokens.equalsNext("all")) {
      tokens.skip("all");  // skip "all"
      // Look up an arguments
      Role role = nextRole();
      Concept concept = nextConcept();
      tokens.skip(")");    // skip ")"
      return new All(role, concept);
    }
    
    // existential quantification
    if (tokens.equalsNext("some")) {
      tokens.skip("some");  // skip "some"
      // Look up an arguments
      Role role = nextRole();
      Concept concept = nextConcept();
      tokens.skip(")");    // skip ")"
      return new Some(role, concept);
    }
    
    // at-most restriction
    if (tokens.equalsNext("at-most")) {
      tokens.skip("at-most");  // skip "at-most"
      // Look up an arguments
      int cardinality = nextInt();
      Role role = nextRole();
      Concept concept = nextConcept();
      tokens.skip(")");    // skip ")"
      return new AtMost(cardinality, role, concept);
    }
    
    // at-least restriction
    if (tokens.equalsNext("at-least")) {
      tokens.skip("at-least");  // skip "at-least"
      // Look up an arguments
      int cardinality = nextInt();
      Role role = nextRole();
      Concept concept = nextConcept();
      tokens.skip(")");    // skip ")"
      return new AtLeast(cardinality, role, concept);
    }
    
    // exactly restriction
    if (tokens.equalsNext("exactly")) {
      tokens.skip("exactly");  // skip "exactly"
      // Look up an arguments
      int cardinality = nextInt();
      Role role = nextRole();
      Concept concept = nextConcept();
      tokens.skip(")");    // skip ")"
      return new Exactly(cardinality, role, concept);
    }
    
    // self restriction
    if (tokens.equalsNext("self")) {
      tokens.skip("self");  // skip "self"
      // Look up an argument
      Role role = nextRole();
      tokens.skip(")");    // skip ")"
      return new Self(role);
    }
    
    // closure of individuals
    if (tokens.equalsNext("one-of")) {
      tokens.skip("one-of");  // skip "one-of"
      // Look up an arguments
      Individuals individuals = Individuals.create();
      // Reads one token per individual until the closing parenthesis. "(one-of a b)" yields two
      // individuals, and "(one-of)" yields an empty Individuals.
      while (!tokens.equalsNext(")")) {
        Individual i = nextIndividual();
        individuals.add(i);
      }
      tokens.skip(")");    // skip ")"
      return new OneOf(individuals);
    }
    
    // filler
    if (tokens.equalsNext("filler")) {
      tokens.skip("filler");  // skip "filler"
      // Look up an arguments
      Role r = nextRole();
      Individual i = nextIndividual();
      tokens.skip(")");    // skip ")"
      return new Filler(r, i);
    }
    
    // Reached when the keyword after "(" matches no construct. The message shows the token from
    // tokens.look(), and the offset is -1.
    throw new ParseException("syntax error: invalid function " + tokens.look(), -1);
  }

  private Concept nextAtom() {
    String token = tokens.next();
    switch (token) {
    // TOP and BOT map to the shared Concept constants. Every other token, keyword or not, becomes
    // a new Atom.
    case "TOP": return Concept.TOP;
    case "BOT": return Concept.BOT;
    default: return new Atom(token);
    }
  }
  
  private Role nextRole() throws ParseException {
    // A bare token names a primitive role. A parenthesized role must be (inverse R), where R may
    // itself be nested, as in "(inverse (inverse r))".
    if (!tokens.equalsNext("(")) {
      String roleName = tokens.next();
      return new PrimitiveRole(roleName);
    }
    
    tokens.skip("(");  // skip "("
    
    // inverse
    if (tokens.equalsNext("inverse")) {
      tokens.skip("inverse");  // skip "inverse"
      Role role = nextRole();
      tokens.skip(")");   // skip ")"
      return new InverseRole(role);
    }
    
    throw new ParseException("syntax errror: invalid role", -1);
  }
  
  private int nextInt() {
    return Integer.parseInt(tokens.next());
  }
  
  private Individual nextIndividual() {
    return new Individual(tokens.next());
  }
  
}
