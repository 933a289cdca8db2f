/*
 * Holds the qualified names of kotlin.Metadata and kotlin.jvm.internal.SerializedIr as shared
 * constants; the class cannot be instantiated.
 */
package unnamed;

/**
 * Names of the annotations the Kotlin compiler puts on the classes it writes.
 */
public final class KotlinNames {
    public static final QualifiedName METADATA = new QualifiedName("kotlin.Metadata");
    public static final QualifiedName SERIALIZED_IR = new QualifiedName("kotlin.jvm.internal.SerializedIr");

    private KotlinNames() {
    }
}
