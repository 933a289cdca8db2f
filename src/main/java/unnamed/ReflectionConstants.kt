/*
 * mode is computed once, when the object is first used, by trying to load ClassValue; failures
 * other than ClassNotFoundException propagate.
 */
package unnamed

/**
 * How class caches may be kept: 1 when java.lang.ClassValue exists on this runtime, 0 when only a
 * map can hold them.
 */
object ReflectionConstants {
    @JvmField
    val mode: Int = try {
        Class.forName("java.lang.ClassValue")
        1
    } catch (e: ClassNotFoundException) {
        0
    }
}
