/*
 * Hash key for either a raw class, flagged typed or untyped, or a Converter reference. The hash is
 * computed once in the constructor. Equality needs the same typed flag, then compares the class by
 * identity, or the converter with equals when there is no class.
 */
package unnamed;

public final class TypeKey2 {
    public final Class rawClass;

    public final Converter typeReference;

    public final boolean typed;

    public final int hash;

    public TypeKey2(Class rawClass, boolean typed) {
        this.rawClass = rawClass;
        this.typeReference = null;
        this.typed = typed;
        // If the class name hashes to h, the untyped key hashes to h and the typed key to h + 1.
        this.hash = typed ? rawClass.getName().hashCode() + 1 : rawClass.getName().hashCode();
    }

    public TypeKey2(Converter typeReference) {
        this.rawClass = null;
        this.typeReference = typeReference;
        this.typed = false;
        // Converter keys hash one below the converter's own hash and are never typed.
        this.hash = typeReference.hash - 1;
    }

    public final boolean equals(Object other) {
        boolean result;
        if (other == null) {
            result = false;
        } else if (other == this) {
            result = true;
        } else if (other.getClass() != TypeKey2.class) {
            result = false;
        } else {
            TypeKey2 key = (TypeKey2) other;
            if (key.typed == this.typed) {

                    Class rawClass = this.rawClass;
                    if (rawClass != null) {
                        // Identity comparison, so same-named classes from different loaders
                        // differ.
                        result = key.rawClass == rawClass;
                    } else {
                        // Reached only for converter keys, whose rawClass is null.
                        result = this.typeReference.equals(key.typeReference);
                    }

            } else {
                result = false;
            }
        }

        return result;
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        boolean typed = this.typed;

        Class rawClass = this.rawClass;
            if (rawClass == null) {
                return "{type: " + this.typeReference + ", typed? " + typed + "}";
            } else {
                return "{class: " + rawClass.getName() + ", typed? " + typed + "}";
            }
    }
}
