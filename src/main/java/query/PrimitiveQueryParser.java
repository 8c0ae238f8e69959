/*
 * Turns text of the form "left <= right" into one of four primitive queries, chosen by which sides
 * are variables, a variable being marked by a leading question mark.
 */
package query;

public class PrimitiveQueryParser {

    public static PrimitiveQuery parse(String expression) {
        // The text must contain "<="; without it there is only one token and reading tokens[1]
        // throws ArrayIndexOutOfBoundsException, and anything after a second separator is ignored.
        String[] tokens = expression.split("<=");
        String left = tokens[0].trim();
        String right = tokens[1].trim();
        return parse(left, right);
    }

    public static PrimitiveQuery parse(String left, String right) {
        String l = left.trim();
        String r = right.trim();
        // The case with both sides as variables is tested first because either single-variable
        // branch would also match it; "?x <= ?y" gives a VariableInclusionQuery, "A <= ?y" a
        // SuperConceptQuery, "?x <= A" a SubConceptQuery and "A <= B" an InclusionQuery.
        if (isVariable(l) && isVariable(r)) {
            return parseVariableInclusionQuery(l, r);
        } else if (isVariable(r)) {
            return parseSuperConceptQuery(l, r);
        } else if (isVariable(l)) {
            return parseSubConceptQuery(l, r);
        } else {
            return parseInclusionQuery(l, r);
        }
    }

    private static boolean isVariable(String exp) {
        return exp.startsWith("?");
    }

    private static PrimitiveQuery parseVariableInclusionQuery(String left, String right) {
        Variable l = Variable.parse(left);
        Variable r = Variable.parse(right);
        return new VariableInclusionQuery(l, r);
    }

    private static PrimitiveQuery parseSuperConceptQuery(String left, String right) {
        Constant l = Constant.parse(left);
        Variable r = Variable.parse(right);
        return new SuperConceptQuery(l, r);
    }

    private static PrimitiveQuery parseSubConceptQuery(String left, String right) {
        Variable l = Variable.parse(left);
        Constant r = Constant.parse(right);
        return new SubConceptQuery(l, r);
    }

    private static PrimitiveQuery parseInclusionQuery(String left, String right) {
        Constant l = Constant.parse(left);
        Constant r = Constant.parse(right);
        return new InclusionQuery(l, r);
    }

}
