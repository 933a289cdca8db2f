/*
 * Writes a Map.Entry as an object holding a single key/value field. provide builds a configured
 * copy for a property: key and value serializers come first from annotations on the property, then
 * from this instance, then from lookups by declared type, and the property's inclusion setting
 * decides which values are suppressed. serialize and serializeWithType frame the output and both
 * call serializeFields. Like isEmpty, serializeFields falls back to a runtime-class lookup when no
 * value serializer is fixed and caches the result in dynamicSerializers. withFilterId and both
 * copying constructors share that cache object with the source.
 */
package unnamed;

import java.util.Map;

public final class EntrySerializer extends ContainerValueSerializer implements ResultProvider {
    public final ValueType keyType;
    /**
     * Null on an instance from the first constructor, which never sets it. provide supplies the
     * key serializer that serializeFields uses for non-null keys.
     */
    public ValueWriter keySerializer;
    /**
     * Null means the value serializer is found per runtime class at write time.
     */
    public ValueWriter valueSerializer;
    public final ValueType valueType;
    /**
     * Cache from runtime class to serializer. It starts as SingletonViewModelFactory.EMPTY and is
     * replaced whenever a bind returns a different cache object.
     */
    public ParamResolver dynamicSerializers;
    public final StateBuilder typeSerializer;
    public final boolean useStaticType;
    public final TypeInfo property;
    /**
     * Null disables value-based suppression. Inclusion.NON_EMPTY means skip values the value
     * serializer reports as empty, and any other object means skip values equal to it.
     */
    public final Object suppressableValue;
    /**
     * When true, entries with a null value are skipped and isEmpty reports them as empty.
     */
    public final boolean suppressNulls;

    public EntrySerializer(final ValueType converter, final ValueType keyType, final ValueType valueType, final boolean useStaticType, final BaseStateBuilder typeSerializer, final TypeInfo property) {
        super(converter);
        this.keyType = keyType;
        this.valueType = valueType;
        this.useStaticType = useStaticType;
        this.typeSerializer = typeSerializer;
        this.property = property;
        this.dynamicSerializers = SingletonViewModelFactory.EMPTY;
        this.suppressableValue = null;
        this.suppressNulls = false;
    }

    /**
     * Copy used by provide. The copy shares type info, typeSerializer, property
     * and the current dynamicSerializers cache with the source.
     */
    public EntrySerializer(final EntrySerializer mapEntrySerializer, final ValueWriter keySerializer, final ValueWriter valueSerializer, final Object suppressableValue, final boolean suppressNulls) {
        super(Map.class, 0);
        // The getClass call makes a null source fail here with NullPointerException before any
        // field is read.
        mapEntrySerializer.getClass();
        this.keyType = mapEntrySerializer.keyType;
        this.valueType = mapEntrySerializer.valueType;
        this.useStaticType = mapEntrySerializer.useStaticType;
        this.typeSerializer = mapEntrySerializer.typeSerializer;
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
        this.dynamicSerializers = mapEntrySerializer.dynamicSerializers;
        this.property = mapEntrySerializer.property;
        this.suppressableValue = suppressableValue;
        this.suppressNulls = suppressNulls;
    }

    /**
     * Copy used by withFilterId. The copy takes the given typeSerializer and shares everything
     * else with the source.
     */
    private EntrySerializer(final EntrySerializer src, final StateBuilder typeSerializer) {
        super(Map.class, 0);
        this.keyType = src.keyType;
        this.valueType = src.valueType;
        this.useStaticType = src.useStaticType;
        this.typeSerializer = typeSerializer;
        this.keySerializer = src.keySerializer;
        this.valueSerializer = src.valueSerializer;
        this.dynamicSerializers = src.dynamicSerializers;
        this.property = src.property;
        this.suppressableValue = src.suppressableValue;
        this.suppressNulls = src.suppressNulls;
    }

    @Override
    public final ValueWriter provide(final SerializerContext serializerProvider, final TypeInfo typeInfo) {
        final AnnotationInspector annotationIntrospector = serializerProvider.config.getAnnotationIntrospector();
        Object constantValue = null;
        final ResolutionContext typeContext = (typeInfo == null) ? null : typeInfo.getResolutionContext();
        ValueWriter keySerializer;
        ValueWriter contentSerializer;
        // Annotation overrides are looked up only when both the property's resolution context and
        // an annotation introspector exist; otherwise neither override applies.
        if (typeContext != null && annotationIntrospector != null) {
            final Object keyDefinition = annotationIntrospector.findKeySerializer(typeContext);
            if (keyDefinition != null) {
                keySerializer = serializerProvider.serializerInstance(typeContext, keyDefinition);
            }
            else {
                keySerializer = null;
            }
            final Object contentDefinition = annotationIntrospector.findContentSerializer(typeContext);
            if (contentDefinition != null) {
                contentSerializer = serializerProvider.serializerInstance(typeContext, contentDefinition);
            }
            else {
                contentSerializer = null;
            }
        }
        else {
            contentSerializer = null;
            keySerializer = null;
        }
        // A content override from annotations wins over the stored valueSerializer, and the chosen
        // serializer is then contextualized for this property.
        final ValueWriter resolveContextual = SerializerUtils.resolveContextual(serializerProvider, typeInfo, contentSerializer == null ? this.valueSerializer : contentSerializer);
        final ValueType valueType = this.valueType;
        final ValueWriter answeringDescriptor;
        // With static typing on and a known value type, a missing serializer is found now from the
        // declared valueType. Otherwise it may stay null and be resolved per runtime class in
        // serializeFields.
        if (resolveContextual == null && this.useStaticType && !valueType.isUnknownType()) {
            answeringDescriptor = serializerProvider.findValueSerializer(valueType, typeInfo);
        }
        else {
            answeringDescriptor = resolveContextual;
        }
        if (keySerializer == null) {
            keySerializer = this.keySerializer;
        }
        final ValueWriter handler;
        // The key serializer falls back from the annotation override to the stored one and then to
        // a lookup by keyType. An existing serializer is contextualized rather than replaced.
        if (keySerializer == null) {
            handler = serializerProvider.findKeySerializer(this.keyType, typeInfo);
        }
        else {
            handler = serializerProvider.handlePrimaryContextualization(keySerializer, typeInfo);
        }
        boolean b;
        final InclusionValue propertyInclusion = (typeInfo == null) ? null : typeInfo.getPropertyInclusion(serializerProvider.config, null);
        // With no inclusion info, or USE_DEFAULTS, this instance's current suppression settings
        // are kept.
        if (propertyInclusion != null && propertyInclusion.valueInclusion != Inclusion.USE_DEFAULTS) {
            // The inclusion kinds are told apart by their ordinal
            switch (propertyInclusion.valueInclusion.ordinal()) {
                // Ordinal 1 only suppresses null values and sets no comparison value.
                case 1:
                    b = true;
                    break;
                case 2:
                    // Ordinal 2 sets the NON_EMPTY check only when valueType.isEmptyValue() is
                    // true, and suppresses nulls either way.
                    if (valueType.isEmptyValue()) {
                        constantValue = Inclusion.NON_EMPTY;
                    }
                    b = true;
                    break;
                case 3:
                    constantValue = Inclusion.NON_EMPTY;
                    b = true;
                    break;
                case 4:
                    // Ordinal 4 compares against the value type's default value. An array default
                    // is passed through ObjectsUtil.toList before being kept as the comparison
                    // value.
                    constantValue = DialogUtils.getDefaultValue(valueType);
                    if (constantValue != null && constantValue.getClass().isArray()) {
                        constantValue = ObjectsUtil.toList(constantValue);
                    }
                    b = true;
                    break;
                case 5:
                    // Ordinal 5 uses the filter object found by filterId as the comparison value.
                    // suppressNulls then comes from serializerProvider.isEmpty on that object, and
                    // is true when no filter is found.
                    constantValue = serializerProvider.findFilter(propertyInclusion.filterId);
                    if (constantValue != null) {
                        b = serializerProvider.isEmpty(constantValue);
                    }
                    else {
                        b = true;
                    }
                    break;
                default:
                    // Ordinal 0, and any ordinal above 5, writes every value, nulls included.
                    b = false;
                    break;
            }
        }
        else {
            constantValue = this.suppressableValue;
            b = this.suppressNulls;
        }
        // This instance is left unchanged, so callers must use the returned copy.
        return new EntrySerializer(this, handler, answeringDescriptor, constantValue, b);
    }

    @Override
    public final void serialize(final Object o, final OutputGenerator jsonGenerator, final SerializerContext serializerProvider) {
        final Map.Entry entry = (Map.Entry)o;
        // writeObject and writeEndObject bracket the single field that serializeFields writes.
        jsonGenerator.writeObject(entry);
        this.serializeFields(entry, jsonGenerator, serializerProvider);
        jsonGenerator.writeEndObject();
    }

    @Override
    public final void serializeWithType(final Object o, final OutputGenerator jsonGenerator, final SerializerContext serializerProvider, final StateBuilder stateBuilder) {
        final Map.Entry entry = (Map.Entry)o;
        ((StreamWriterWrapper)jsonGenerator).delegate.getClass();
        // The state returned here is handed back to reverseTransition once the fields are written,
        // which pairs the opening and closing of the typed object.
        final TypeState applyTransition = stateBuilder.applyTransition(jsonGenerator, stateBuilder.createState(entry, TokenKind.START_OBJECT));
        this.serializeFields(entry, jsonGenerator, serializerProvider);
        stateBuilder.reverseTransition(jsonGenerator, applyTransition);
    }

    public final void serializeFields(final Map.Entry entry, final OutputGenerator jsonGenerator, final SerializerContext serializerProvider) {
        final Object key = entry.getKey();
        // A null key is written with the provider's nullKeySerializer, so the stored keySerializer
        // is needed only for non-null keys.
        final ValueWriter keySerializer = (key == null) ? serializerProvider.nullKeySerializer : this.keySerializer;
        final Object value = entry.getValue();
        ValueWriter findDynamicSerializer;
        if (value == null) {
            // Returning before the key is written drops the whole pair and leaves an empty object.
            if (this.suppressNulls) {
                return;
            }
            findDynamicSerializer = serializerProvider.nullValueSerializer;
        }
        else {
            // Resolution order is the fixed valueSerializer, then the cache by runtime class, then
            // a lookup whose result is bound into the cache.
            findDynamicSerializer = this.valueSerializer;
            if (findDynamicSerializer == null) {
                final Class clazz = value.getClass();
                findDynamicSerializer = this.dynamicSerializers.getDefaultType(clazz);
                if (findDynamicSerializer == null) {
                    final ValueType valueType = this.valueType;
                    final TypeInfo property = this.property;
                    // For a parameterized value type, the lookup uses a type specialized to the
                    // runtime class. findAndBind returns both the serializer and the cache, which
                    // may be a new object.
                    if (valueType.isParameterized()) {
                        final ParamResolver dynamicSerializers = this.dynamicSerializers;
                        final CacheLookup resolve = dynamicSerializers.findAndBind(serializerProvider.constructSpecializedType(valueType, clazz), serializerProvider, property);
                        final ParamResolver dynamicSerializers2 = (ParamResolver)resolve.cache;
                        if (dynamicSerializers != dynamicSerializers2) {
                            this.dynamicSerializers = dynamicSerializers2;
                        }
                        findDynamicSerializer = (ValueWriter)resolve.serializer;
                    }
                    else {
                        final ParamResolver dynamicSerializers = this.dynamicSerializers;
                        findDynamicSerializer = serializerProvider.findDynamicSerializer(clazz, property);
                        final ParamResolver bindType = dynamicSerializers.bindType(clazz, findDynamicSerializer);
                        if (dynamicSerializers != bindType) {
                            this.dynamicSerializers = bindType;
                        }
                    }
                }
            }
            // Suppression is checked only after a serializer is found, because the NON_EMPTY case
            // relies on that serializer's isEmpty.
            final Object suppressableValue = this.suppressableValue;
            if (suppressableValue != null) {
                if (suppressableValue == Inclusion.NON_EMPTY && findDynamicSerializer.isEmpty(serializerProvider, value)) {
                    return;
                }
                if (suppressableValue.equals(value)) {
                    return;
                }
            }
        }
        // The key is written before the value. Any exception from writing the value is wrapped
        // with the entry and the key's string form as its location.
        keySerializer.serialize(key, jsonGenerator, serializerProvider);
        final StateBuilder typeSerializer = this.typeSerializer;
        try {
            if (typeSerializer == null) {
                findDynamicSerializer.serialize(value, jsonGenerator, serializerProvider);
            }
            else {
                findDynamicSerializer.serializeWithType(value, jsonGenerator, serializerProvider, typeSerializer);
            }
        }
        catch (Exception ex) {
            SerializerUtils.wrapAndThrow(serializerProvider, ex, entry, "" + key);
            // Reached only if wrapAndThrow returns, in which case throw null raises
            // NullPointerException.
            throw null;
        }
    }

    @Override
    public final boolean isEmpty(final SerializerContext serializerProvider, final Object o) {
        final Object value = ((Map.Entry)o).getValue();
        if (value == null) {
            // A null value counts as empty exactly when null values are suppressed.
            return this.suppressNulls;
        }
        final Object suppressableValue = this.suppressableValue;
        if (suppressableValue != null) {
            ValueWriter valueSerializer;
            if ((valueSerializer = this.valueSerializer) == null) {
                final Class clazz = value.getClass();
                // This lookup always uses findDynamicSerializer, even for parameterized value
                // types, and updates the shared cache the same way serializeFields does.
                if ((valueSerializer = this.dynamicSerializers.getDefaultType(clazz)) == null) {
                    try {
                        if (false) {
                            throw (ReferenceChainException) null;
                        }
                        final ParamResolver parent = this.dynamicSerializers;
                        valueSerializer = serializerProvider.findDynamicSerializer(clazz, this.property);
                        final ParamResolver secondary = parent.bindType(clazz, valueSerializer);
                        if (parent != secondary) {
                            this.dynamicSerializers = secondary;
                        }
                    }
                    catch (ReferenceChainException ex) {
                        // A ReferenceChainException from the lookup makes the entry count as not
                        // empty.
                        return false;
                    }
                }
            }
            return (suppressableValue == Inclusion.NON_EMPTY) ? valueSerializer.isEmpty(serializerProvider, value) : suppressableValue.equals(value);
        }
        // With no suppression value, an entry with a non-null value is never empty.
        return false;
    }

    @Override
    public final ContainerValueSerializer withFilterId(final StateBuilder typeSerializer) {
        // The copy uses the given typeSerializer and keeps this instance's serializers and
        // suppression settings.
        return new EntrySerializer(this, typeSerializer);
    }
}
