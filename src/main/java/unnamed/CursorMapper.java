/*
 * One untyped method; callers cast the cursor in and the result out.
 */
package unnamed;

/** Reads a result from a database cursor. */
public interface CursorMapper {
    Object apply(Object cursor);
}
