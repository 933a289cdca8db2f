/*
 * A static helper that cannot be instantiated, because its constructor is private.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * Pieces of error messages.
 */
public final class MessageFormatting {
    private MessageFormatting() {
    }

    /** The message so far followed by the Kotlin class of type, as the reflection provider names it. */
    public static String appendClass(ReflectionFactory provider, Class type, StringBuilder builder) {
        // append changes the caller's builder itself, so the class text stays in it after toString
        // copies the result out.
        return builder.append(provider.getOrCreateKotlinClass(type)).toString();
    }
}
