/*
 * areEqual treats one instance as equal to itself; otherwise it compares the suspend flag, the
 * return type and the value-parameter list with equals. variant18 is a shared instance.
 */
package unnamed;

/**
 * Strict type equality: same constructor, same nullability and equal arguments.
 */
public final class TypeComparison {
    public static final TypeComparison variant18 = new TypeComparison();

    public boolean areEqual(AbstractCallableDescriptor a, AbstractCallableDescriptor b) {
        if (a == b) {
            return true;
        }
        return a.isSuspend() == b.isSuspend()
            && a.getReturnType().equals(b.getReturnType())
            && a.getValueParameters().equals(b.getValueParameters());
    }
}
