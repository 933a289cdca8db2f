/*
 * A constant whose value is an AnnotatedDescriptor. resolveType uses the module only for its null
 * check and returns the descriptor's own type.
 */
package unnamed;

public final class TypedValue2 extends ConstantBase {
    public TypedValue2(AnnotatedDescriptor value) {
        super(value);
        NullChecks.parameterNotNull(value, "value");
    }

    @Override
    public final AbstractCallableDescriptor resolveType(TargetModule module) {
        NullChecks.parameterNotNull(module, "module");
        return ((AnnotatedDescriptor) this.value).getType();
    }

    public TypedValue2(Object value) {
        super(value);
    }
}
