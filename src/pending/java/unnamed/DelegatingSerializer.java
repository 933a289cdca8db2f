/*
 * Wraps a value serializer so that every plain serialize call writes type information through a
 * fixed type serializer. provide resolves a contextual delegate and re-wraps it only when
 * resolution returns a different instance.
 */
package unnamed;

/**
 * Thin wrapper around another serializer that will use it, but handle type information,
 * if any.
 */
public final class DelegatingSerializer extends ValueSerializer
    implements ResultProvider
{
    /**
     * Used by serialize for every value; serializeWithType ignores it in favour of the caller's.
     */
    public final StateBuilder _typeSerializer;

    /**
     * Does the actual writing; it is always called through serializeWithType.
     */
    public final ValueSerializer _serializer;

    public DelegatingSerializer(StateBuilder typeSer,
            ValueSerializer ser)
    {
        _typeSerializer = typeSer;
        _serializer = ser;
    }

    @Override
    public final ValueSerializer provide(SerializationContext provider,
            TypeInfo property) {
        // Only delegates that are themselves ResultProviders are resolved against the property;
        // others are kept as they are.
        ValueSerializer ser = _serializer;
        if (ser instanceof ResultProvider) {
            ser = provider.findContextualSerializer(ser, property);
        }
        // Returning this when nothing changed avoids allocating a new wrapper on each lookup.
        if (ser == _serializer) return this;
        return new DelegatingSerializer(_typeSerializer, ser);
    }
    
    /*
    /**********************************************************************
    /* Accessors
    /**********************************************************************
     */
    
    @Override
    public final Class handledType() { return Object.class; }

    /*
    /**********************************************************************
    /* Serialization
    /**********************************************************************
     */

    @Override
    public final void serialize(Object value, OutputGenerator gen, SerializationContext provider)
    {
        // Plain serialization still emits type information, using the stored type serializer.
        _serializer.serializeWithType(value, gen, provider, _typeSerializer);
    }

    @Override
    public final void serializeWithType(Object value, OutputGenerator gen, SerializationContext provider,
            StateBuilder typeSer)
    {
        // An explicit type serializer from the caller takes precedence over the stored one.
        _serializer.serializeWithType(value, gen, provider, typeSer);
    }
}
