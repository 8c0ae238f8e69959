/*
 * Double-dispatch visitor over the two role kinds, returning a T.
 */
package dl.role;

public interface RoleVisitor<T> {
    T visit(PrimitiveRole primitive);

    T visit(InverseRole inverse);
}
