/*
 * Builds a ClassName from a runtime Class by walking its declaring classes outward.
 */
package unnamed;

/**
 * The ClassName of a loaded class.
 */
public final class ClassLookup {
    private ClassLookup() {
    }

    public static ClassName classNameOf(Class type) {
        Class outer = type;
        String relativeName = type.getSimpleName();
        // Each enclosing simple name is put in front, so a class Leaf nested in Inner inside Outer
        // gets the relative name Outer.Inner.Leaf.
        while (outer.getDeclaringClass() != null) {
            outer = outer.getDeclaringClass();
            relativeName = outer.getSimpleName() + "." + relativeName;
        }
        // A class with no package object gets an empty package name.
        Package pkg = type.getPackage();
        return new ClassName(pkg == null ? "" : pkg.getName(), relativeName);
    }
}
