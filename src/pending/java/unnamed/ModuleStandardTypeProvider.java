/*
 * Returns the module's built-in Nothing type made nullable.
 */
package unnamed;

public final class ModuleStandardTypeProvider extends ConstantBase {

    public final AbstractCallableDescriptor getType(DescriptorModule module) {
        ParameterChecks.checkNotNullParameter(module, "module");
        AbstractSimpleType type = module.getBuiltIns().getNothingType().withNullability(true);
        if (type == null) {
            // A null type is reported with code 49, then throw null raises NullPointerException.
            ReturnNullReporter.reportNull(49);
            throw null;
        }
        return (type);
    }

    public ModuleStandardTypeProvider(Object value) {
        super(value);
    }

}
