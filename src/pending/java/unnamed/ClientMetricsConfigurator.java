/*
 * Shared Configurator instance. Loading the class builds a field descriptor named clientMetrics,
 * and configure first checks its first argument with StringUtils3.requireValue.
 */
package unnamed;

public final class ClientMetricsConfigurator implements Configurator {
    public static final ClientMetricsConfigurator INSTANCE = new ClientMetricsConfigurator();

    static {
        FieldDescriptor.of("clientMetrics");
    }

    @Override // unnamed.Configurator
    public final void configure(Object obj, Object obj2) {
        StringUtils3.requireValue(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
