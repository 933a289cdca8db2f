/*
 * Supplies a value for a given source and requested type.
 */
package unnamed;

public interface ResultProvider
{
    public ProvidedValue provide(ProviderSource source, TypeInfo valueType);
}
