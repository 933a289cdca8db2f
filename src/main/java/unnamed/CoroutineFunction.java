package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument callback (a dialog and the pressed button, for the dialog listeners); it can be
 * passed wherever a Kotlin function of two arguments is taken.
 */
public interface CoroutineFunction extends Function2<Object, Object, Object> {
}
