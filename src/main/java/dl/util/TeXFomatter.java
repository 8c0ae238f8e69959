/*
 * Renders a concept as LaTeX math: \top and \bot, atoms in \texttt, and \sqcap or \sqcup between
 * operands. Quantifiers use \forall or \exists followed by the role's own toTeXForm and a
 * typewriter dot, and a one-of list sits inside escaped braces. Nested concepts come back through
 * this visitor, while roles and individuals print themselves.
 */
package dl.util;

import com.google.common.base.Joiner;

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

import java.util.LinkedList;
import java.util.List;

public class TeXFomatter implements ConceptVisitor<String>{

  /**
   * The visitor is stateless, so one shared instance serves every caller, and the private
   * constructor keeps it the only one.
   */
  private static final TeXFomatter INSTANCE = new TeXFomatter();
  public static TeXFomatter getInstance() { return INSTANCE; }
  
  private TeXFomatter() { }
  
  @Override
  public String visit(Top top) {
    return "\\top";
  }

  @Override
  public String visit(Bot bot) {
    return "\\bot";
  }

  @Override
  public String visit(Atom atom) {
    return "\\texttt{" + atom.toString() + "}";
  }

  @Override
  public String visit(NegAtom neg) {
    return "\\neg \\texttt{" + neg.getNegatee().accept(this) + "}";
  }

  @Override
  public String visit(And and) {
    List<String> TeXFormArguments = new LinkedList<>();
    for(Concept c: and.getArguments()) {
      TeXFormArguments.add(c instanceof Or ? "(" + c.accept(this) + ")" : c.accept(this));
    }
    
    // A disjunction among the arguments is bracketed, the conjunction itself is not. An empty list
    // gives "".
    return Joiner.on(" \\sqcap ").join(TeXFormArguments);
  }

  @Override
  public String visit(Or or) {

    // A conjunction operand gets parentheses here, so Or(A, And(B, C)) gives \texttt{A} \sqcup
    // (\texttt{B} \sqcap \texttt{C}). An empty list gives "".
    List<String> TeXFormArguments = new LinkedList<>();
    for(Concept c: or.getArguments()) {
      TeXFormArguments.add(c instanceof And ? "(" + c.accept(this) + ")" : c.accept(this));
    }
    
    return Joiner.on(" \\sqcup ").join(TeXFormArguments);

  }

  @Override
  public String visit(All forall) {
    // The quantified concept is not parenthesized, so a compound body follows the dot as is.
    return "\\forall" + forall.getRole().toTeXForm() + "\\texttt{.}" + forall.getConcept().accept(this);
  }

  @Override
  public String visit(Some exists) {
    return "\\exists" + exists.getRole().toTeXForm() + "\\texttt{.}" + exists.getConcept().accept(this);
  }

  @Override
  public String visit(OneOf oneof) {
    
    StringBuilder sb = new StringBuilder();
    // The braces are escaped because bare { } only group in TeX and would print nothing. The
    // individuals are joined by ", " via toString.
    sb.append("\\{");
    
    sb.append(Joiner.on(", ").join(oneof.getIndividuals()));
    
    sb.append("\\}");
    
    return sb.toString();
  }

  @Override
  public String visit(AtMost atMost) {
    return null;
  }

  @Override
  public String visit(AtLeast atLeast) {
    return null;
  }

  @Override
  public String visit(Exactly exactly) {
    return null;
  }

  @Override
  public String visit(Filler filler) {
    return null;
  }

  @Override
  public String visit(Self self) {
    return null;
  }


}
