/*
 * Abstract serializer lookup. findAndAdd asks the provider for a serializer, then bundles it with
 * a resolver that withEntry extends by the raw-class-to-serializer entry.
 */
package unnamed;

public abstract class ParamResolver {
  public final boolean enabled;

  public ParamResolver() {
	// enabled defaults to false, and the copy constructor carries it over unchanged.
	enabled = false;
  }

  public ParamResolver(boolean z) {
	enabled = z;
 }

 public ParamResolver(ParamResolver paramResolver) {
  enabled = paramResolver.enabled;
}

public CacheLookup findAndAdd(Converter converter, SerializerProvider serializerProvider, TypeInfo paramTypeInfo) {
	JsonSerializer jsonSerializer = serializerProvider.findSerializer(converter, paramTypeInfo);
	return new CacheLookup(10, jsonSerializer, withEntry(converter.rawClass, jsonSerializer));
}

public abstract JsonSerializer entryFor(Class<?> paramClass);

public abstract ParamResolver withEntry(Class<?> paramClass, JsonSerializer paramJsonSerializer);
}
