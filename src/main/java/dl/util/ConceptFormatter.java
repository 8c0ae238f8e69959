/*
 * Renders a concept tree as a compact infix string. TOP and BOT are keywords, & and | separate
 * conjuncts and disjuncts, a caret marks a negated atom, and FORALL/EXISTS put a dot between role
 * and concept. Only the outermost node goes through this visitor: every nested concept, role and
 * individual is printed by string conversion, so its text comes from its own toString.
 */
package dl.util;

import com.google.common.base.Joiner;

import dl.concept.All;
import dl.concept.And;
import dl.concept.AtLeast;
import dl.concept.AtMost;
import dl.concept.Atom;
import dl.concept.Bot;
import dl.concept.ConceptVisitor;
import dl.concept.Exactly;
import dl.concept.Filler;
import dl.concept.NegAtom;
import dl.concept.OneOf;
import dl.concept.Or;
import dl.concept.Self;
import dl.concept.Some;
import dl.concept.Top;

public class ConceptFormatter implements ConceptVisitor<String> {

  /**
   * The visitor holds no state, so one shared instance serves every caller, and the private
   * constructor keeps it the only one.
   */
  private static final ConceptFormatter INSTANCE = new ConceptFormatter();
  
  public static ConceptFormatter getInstance() {
    return INSTANCE;
  }
  
  private ConceptFormatter() { }
  
  
  @Override public String visit(Top top) {
    return "TOP";
  }

  @Override public String visit(Bot bot) {
    return "BOT";
  }

  @Override public String visit(Atom atom) {
    return atom.getName();
  }

  @Override public String visit(NegAtom neg) {
    // String concatenation prints the negated atom through its toString, not through this visitor.
    return "^" + neg.getNegatee();
  }

  @Override public String visit(And and) {
    StringBuilder sb = new StringBuilder();
    sb.append("(");
    // Joiner converts each argument with toString and returns the same builder. For arguments A
    // and B the result is "(A & B)", and an empty list gives "()".
    sb = Joiner.on(" & ").appendTo(sb, and.getArguments());
    sb.append(")");
    return sb.toString();
  }

  @Override public String visit(Or or) {
    StringBuilder sb = new StringBuilder();
    sb.append("(");
    sb = Joiner.on(" | ").appendTo(sb, or.getArguments());
    sb.append(")");
    return sb.toString();
  }

  @Override public String visit(All forall) {
    return "(FORALL " + forall.getRole() + "." + forall.getConcept() + ")";
  }

  @Override public String visit(Some exists) {
    return "(EXISTS " + exists.getRole() + "." + exists.getConcept() + ")";
  }

  @Override public String visit(OneOf oneof) {
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    sb = Joiner.on(", ").appendTo(sb, oneof.getIndividuals());
    sb.append("}");
    return sb.toString();
  }

  @Override public String visit(AtMost atMost) {
    return null;
  }

  @Override public String visit(AtLeast atLeast) {
    return null;
  }

  @Override public String visit(Exactly exactly) {
    return null;
  }

  @Override public String visit(Filler filler) {
    return null;
  }

  @Override public String visit(Self self) {
    return null;
  }

}
