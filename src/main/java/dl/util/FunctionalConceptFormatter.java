/*
 * Prints a concept tree with the same parenthesized prefix keywords that ConceptParser reads, such
 * as "(some r (and A B))". Every nested concept goes back through this visitor and roles go
 * through a FunctionalRoleFormatter. Atoms and individuals are printed with toString. The
 * singleton keeps one role formatter for all calls.
 */
package dl.util;

import com.google.common.base.Joiner;

import dl.Individual;
import dl.concept.All;
import dl.concept.And;
import dl.concept.AtLeast;
import dl.concept.AtMost;
import dl.concept.Atom;
import dl.concept.Bot;
import dl.concept.Concept;
import dl.concept.ConceptVisitor;
import dl.concept.Exactly;
import dl.concept.Filler;
import dl.concept.NegAtom;
import dl.concept.OneOf;
import dl.concept.Or;
import dl.concept.Self;
import dl.concept.Some;
import dl.concept.Top;
import dl.role.FunctionalRoleFormatter;
import dl.role.RoleVisitor;

import java.util.List;
import java.util.stream.Collectors;

public class FunctionalConceptFormatter implements ConceptVisitor<String> {

  private static final FunctionalConceptFormatter INSTANCE = new FunctionalConceptFormatter();
  
  public static final FunctionalConceptFormatter getInstance() {
    return INSTANCE;
  }
  
  /**
   * Created once with the singleton and reused for the role part of all, some, the cardinality
   * restrictions, filler and self.
   */
  private final RoleVisitor<String> roleFormatter = new FunctionalRoleFormatter();
  
  private FunctionalConceptFormatter() { }

  
  @Override public String visit(Top top) {
    return "TOP";
  }

  @Override public String visit(Bot bot) {
    return "BOT";
  }

  @Override public String visit(Atom atom) {
    return atom.toString();
  }
  
  @Override public String visit(NegAtom neg) {
    Atom c = neg.getNegatee();
    // The negated atom is printed through this visitor, so a NegAtom on A comes out as "(not A)",
    // the form the parser reads as negation.
    return "(not " + c.accept(this) + ")";
  }
  
  @Override public String visit(And and) {
    StringBuilder sb = new StringBuilder();
    // arguments represented as String
    List<String> argument = and.getArguments().stream()
        .map(arg -> arg.accept(this))
        .collect(Collectors.toList());  
    
    // The arguments are already formatted, and joining them with single spaces after "(and "
    // gives, for example, "(and A (or B C))". An empty argument list gives "(and )".
    sb.append("(and ");
    sb = Joiner.on(" ").appendTo(sb, argument);
    sb.append(")");
    return sb.toString();
  }
  
  @Override public String visit(Or or) {
    StringBuilder sb = new StringBuilder();
    // arguments represented as String
    List<String> argument = or.getArguments().stream()
        .map(arg -> arg.accept(this))
        .collect(Collectors.toList());  
    
    sb.append("(or ");
    sb = Joiner.on(" ").appendTo(sb, argument);
    sb.append(")");
    return sb.toString();
  }
  
  @Override public String visit(All all) {
    String r = all.getRole().accept(roleFormatter);
    String c = all.getConcept().accept(this);
    return "(all " + r + " " + c + ")";
  }
  
  @Override public String visit(Some some) {
    String r = some.getRole().accept(roleFormatter);
    String c = some.getConcept().accept(this);
    return "(some " + r + " " + c + ")";
  }
  
  @Override public String visit(AtMost atMost) {
    // Output order is keyword, cardinality, role, concept, the order in which ConceptParser reads
    // them. For example, AtMost(2, r, C) prints "(at-most 2 r C)".
    int n = atMost.getCardinality();
    String r = atMost.getRole().accept(roleFormatter);
    String c = atMost.getConcept().accept(this);
    return "(at-most " + n + " " + r + " " + c + ")";
  }
  
  @Override public String visit(AtLeast atLeast) {
    int n = atLeast.getCardinality();
    String r = atLeast.getRole().accept(roleFormatter);
    String c = atLeast.getConcept().accept(this);
    return "(at-least " + n + " " + r + " " + c + ")";
  }
  
  @Override public String visit(Exactly exactly) {
    int n = exactly.getCardinality();
    String r = exactly.getRole().accept(roleFormatter);
    String c = exactly.getConcept().accept(this);
    return "(exactly " + n + " " + r + " " + c + ")";
  }
  
  @Override public String visit(Filler filler) {
    String r = filler.getRole().accept(roleFormatter);
    Individual i = filler.getIndividual();
    // The individual is concatenated through its toString; only the role goes through the role
    // formatter.
    return "(filler " + r + " " + i + ")";
  }
  
  @Override public String visit(Self self) {
    String r = self.getRole().accept(roleFormatter);
    return "(self " + r + ")";
  }
  
  @Override public String visit(OneOf oneOf) {
    StringBuilder sb = new StringBuilder();
    sb.append("(one-of ");
    // Individuals are joined with spaces via toString, so individuals a and b print "(one-of a b)"
    // and an empty collection prints "(one-of )".
    sb = Joiner.on(" ").appendTo(sb, oneOf.getIndividuals());
    sb.append(")");
    return sb.toString();
  }
  
}
