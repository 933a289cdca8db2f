package unnamed;

import java.lang.reflect.Modifier;

/**
 * Serializer that writes a value by serializing the result of calling an accessor method on it.
 */
public final class JsonValueSerializer extends HandledTypeSerializer
    implements ResultProvider
{
    /**
     * Method that we will use to access the value this serializer writes.
     */
    public final ResolutionContext accessor;
    
    /**
     * Serializer for the accessed value; null while it still has to be
     * looked up dynamically.
     */
    public final W60 serializer;

    /**
     * Property this serializer was resolved for, if any.
     */
    public final TypeInfo beanProperty;
    
    /**
     * Flag set to indicate that serializer depends on static typing.
     */
    public final boolean staticTyping;

    /**
     * Constructor used when we are not yet resolved, and must be resolved
     * before usable.
     */
    public JsonValueSerializer(ResolutionContext am, W60 ser)
    {
        // The handled type is the accessor's declared type; staticTyping starts true until
        // provide() resolves it.
        super(am.getType());
        accessor = am;
        serializer = ser;
        beanProperty = null;
        staticTyping = true;
    }

    /**
     * Constructor that is used (only) by provide()
     */
    public JsonValueSerializer(JsonValueSerializer src,
            TypeInfo property, W60 ser, boolean staticTyping)
    {
        // Falls back to Object when the source has no handled type.
        super(src.handledType == null ? Object.class : src.handledType);
        accessor = src.accessor;
        serializer = ser;
        beanProperty = property;
        this.staticTyping = staticTyping;
    }

    @Override
    public final W60 provide(AL0 serializers,
            TypeInfo property)
    {
        final boolean staticTyping = this.staticTyping;
        final TypeInfo prop0 = this.beanProperty;
        final W60 eser0 = this.serializer;
        
        // The delegate is looked up now only when static typing is on or the declared type is
        // final; otherwise it stays null and is found per value at write time.
        if (eser0 == null) { // not yet resolved
            X40 type = accessor.getType();
            TypeSettings feat = TypeSettings.USE_STATIC_TYPING;
            if (serializers.a.i(feat)
                    || Modifier.isFinal(type.a.getModifiers())) {
                final W60 ser = serializers.l(type, property);
                Class<?> rawType = type.a;
                // True only for int, boolean, double, String and their boxed forms; for these a
                // built-in delegate sets staticTyping.
                boolean ubt = rawType.isPrimitive() ? ((rawType == Integer.TYPE)
                        || (rawType == Boolean.TYPE) || (rawType == Double.TYPE))
                    : ((rawType == String.class) || (rawType == Integer.class) || (rawType == Boolean.class)
                        || (rawType == Double.class));
                boolean delegateHasTypeSerializer = (ubt) ? SerializerChecks.isBuiltIn(ser) : false;
                // A new instance is returned only when property, delegate or flag changed, so
                // repeated calls keep returning this.
                if ((prop0 != property) || (eser0 != ser) || (delegateHasTypeSerializer != staticTyping)) {
                    return new JsonValueSerializer(this, property, ser, delegateHasTypeSerializer);
                }
                return this;
            }
        } else {
            // Already resolved: the delegate is contextualised for this property.
            W60 ser = serializers.s(eser0, property);
            if ((prop0 != property) || (eser0 != ser)) {
                return new JsonValueSerializer(this, property, ser, staticTyping);
            }
        }
        return this;
    }

    @Override
    public final void f(Object bean,
            i60 gen, AL0 serializers)
    {
        ResolutionContext acc = accessor;
        try {
            Object value = acc.getValue(bean);
            // A null accessor result is written as null without asking any delegate.
            if (value == null) { // value function null?
                serializers.i(gen);
                return;
            }
            W60 ser = serializer;
            if (ser == null) {
                // Without a static delegate, the lookup uses each value's runtime class, so
                // subtypes get their own serializer.
                ser = serializers.m(value.getClass(), beanProperty);
            }
            ser.f(value, gen, serializers);
        } catch (Exception e) {
            // Failures are reported with the accessor name followed by "()".
            reportFailure(serializers, e, bean, acc.getName() + "()");
            throw null;
        }
    }

    @Override
    public final void g(Object bean,
            i60 gen, AL0 serializers,
            StateBuilder typeSer)
    {
        ResolutionContext acc = this.accessor;
        try {
            Object value = acc.getValue(bean);
            if (value == null) { // value function null?
                serializers.i(gen);
                return;
            }
            W60 ser = serializer;
            if (ser == null) { // dynamic type serializer
                ser = serializers.o(value.getClass(), beanProperty);
            } else if (staticTyping) {
                final TypeIdMarker typeId = typeSer.applyTransition(gen, 
                        typeSer.createState(bean, TokenKind.VALUE_STRING));
                ser.f(value, gen, serializers);
                typeSer.reverseTransition(gen, typeId);
                return;
            }
            // Otherwise the type serializer is wrapped with the bean, so type ids refer to the
            // bean rather than the accessed value.
            ser.g(value, gen, serializers, new TypeWriterWrapper(typeSer, bean));
        } catch (Exception e) {
            reportFailure(serializers, e, bean, acc.getName() + "()");
            throw null;
        }
    }

    @Override
    public final String toString()
    {
        return "(@JsonValue serializer for method " + accessor.getDeclaringName()
            + "#" + accessor.getName() + ")";
    }
}
