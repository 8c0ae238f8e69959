/*
 * Renders a role in prefix form by visiting it: a primitive role prints as its own text, and each
 * inverse wraps the rendering of its inner role, so the inverse of the inverse of r becomes
 * (inverse (inverse r)). One shared instance serves all callers.
 */
package dl.role;

public class FunctionalRoleFormatter implements RoleVisitor<String> {
    private static final FunctionalRoleFormatter INSTANCE = new FunctionalRoleFormatter();

    public static FunctionalRoleFormatter getInstance() {
        return INSTANCE;
    }

    @Override
    public String visit(PrimitiveRole primitive) {
        return primitive.toString();
    }

    @Override
    public String visit(InverseRole inverse) {
        String r = inverse
                .getRole()
                .accept(this);
        return "(inverse " + r + ")";
    }
}
