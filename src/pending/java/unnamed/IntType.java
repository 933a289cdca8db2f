/*
 * Holds the shared INT instance, built with the name Int and the function O80.B.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class IntType extends qH0 {
    public static final IntType INT = new IntType("Int", O80.B);

    public IntType(String str, Function1 function1) {
        super(str, function1);
    }
}
