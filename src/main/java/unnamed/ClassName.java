/*
 * Value type for a class name split into a package and a dotted relative name. Equality and
 * hashing use both parts, and the string form is the joined qualified name.
 */
package unnamed;

/**
 * A class's package and its name inside the package (nested classes joined with dots).
 */
public final class ClassName {
    public final String packageName;
    public final String relativeName;

    public ClassName(String packageName, String relativeName) {
        this.packageName = packageName;
        this.relativeName = relativeName;
    }

    public QualifiedName asQualifiedName() {
        // With an empty package the result is just the relative name, so a default-package class
        // Foo yields Foo rather than .Foo.
        return new QualifiedName(packageName.isEmpty() ? relativeName : packageName + "." + relativeName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassName && packageName.equals(((ClassName) other).packageName)
                && relativeName.equals(((ClassName) other).relativeName);
    }

    @Override
    public int hashCode() {
        return 31 * packageName.hashCode() + relativeName.hashCode();
    }

    @Override
    public String toString() {
        return asQualifiedName().toString();
    }
}
