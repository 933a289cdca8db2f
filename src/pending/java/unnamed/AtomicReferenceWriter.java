/*
 * Writes the value held inside an AtomicReference by handing it to a writer for that value, or
 * writes null when the reference is empty. provide derives a per-property copy, choosing the
 * writer from annotations, from static or dynamic typing rules and from the property's inclusion
 * setting. This class's own fields are final except the cache of writers found per runtime class,
 * so any change of settings produces a new copy through the copy constructor. isEmpty applies the
 * suppression settings chosen in provide, and unwrappingWriter adds a name codec to a copy.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Writer for {@link AtomicReference} instances, which are simple containers
 * written by forwarding the call to the contents.
 */
public final class AtomicReferenceWriter
    extends BaseValueWriter
    implements ResultProvider {

  /**
   * Declared type of the referenced value.
   */
  public final ValueType property;

  /**
   * Property this writer was made for, if any.
   */
  public final TypeInfo containerProperty;

  /**
   * Type-information writer. When it is set, serialize writes the contents with serializeWithType.
   */
  public final StateBuilder valueTypeSerializer;

  /**
   * Writer for the contents. When it is null, a writer is looked up per runtime class through
   * findDynamicSerializer.
   */
  public final ValueWriter valueSerializer;

  /**
   * Name codec used when unwrapping; while set, null contents are not written.
   */
  public final BaseStringCodec nullFilter;

  /**
   * Value that determines conditions under which contents are to be
   * suppressed.
   */
  public final Object suppressableValue;

  /**
   * Value that determines suppression for null values.
   */
  public final boolean suppressNulls;

  /**
   * Writers already found for runtime value classes.
   */
  public transient ParamResolver dynamicSerializers;

  public AtomicReferenceWriter(ValueSerializerConfig serializerConfig,
      StateBuilder vts, ValueWriter valueSerializer) {
    super(serializerConfig);
    this.property = serializerConfig.property;
    this.containerProperty = null;
    this.valueTypeSerializer = vts;
    this.valueSerializer = valueSerializer;
    this.nullFilter = null;
    this.suppressableValue = null;
    this.suppressNulls = false;
    // The cache starts from the shared SingletonViewModelFactory.INSTANCE. Each lookup miss in
    // findDynamicSerializer stores the result of with back into this field.
    dynamicSerializers = SingletonViewModelFactory.INSTANCE;
  }

  public AtomicReferenceWriter(AtomicReferenceWriter base,
      TypeInfo property, StateBuilder vts, ValueWriter ser,
      BaseStringCodec unwrapper, Object suppressableValue, boolean suppressNulls) {
    super(base);
    // A copy always inherits the declared value type from its base; only the other settings can
    // differ.
    this.property = base.property;
    // A copy starts from an empty cache: writers found for the base may lack this copy's codec or property.
    dynamicSerializers = SingletonViewModelFactory.INSTANCE;
    containerProperty = property;
    valueTypeSerializer = vts;
    valueSerializer = ser;
    nullFilter = unwrapper;
    this.suppressableValue = suppressableValue;
    this.suppressNulls = suppressNulls;
  }

  /**
   * Method used to create a contextual (when needed) writer, with possible
   * property annotations and inclusion settings applied.
   */
  @Override
  public ValueWriter provide(WriterProvider prov, TypeInfo property) {
    StateBuilder vts = valueTypeSerializer;
    if (vts != null) {
      // The reuse test below compares by identity, so if withOptions returns the same object, this
      // writer can still be reused.
      vts = vts.withOptions(property);
    }
    // First: do we need contextual handler for value?
    ValueWriter ser = null;
    // A writer named explicitly by the property's annotations takes precedence over every other
    // choice.
    if (property != null) {
      AnnotatedBuilderMap m = property.getMember();
      AnnotationInspector intr = prov.config.getAnnotationIntrospector();
      if (m != null) {
        Object serDef = intr.findSerializer(m);
        if (serDef != null) {
          ser = prov.serializerInstance(m, serDef);
        }
      }
    }
    ValueWriter ser1 = valueSerializer;
    ValueType prop = this.property;
    if (ser == null) {
      if (ser1 == null) {
        boolean staticTyping;
        // Typing rules: an Object declared type is dynamic, and a final class or a forced-static
        // type is static. Otherwise an annotation's STATIC or DYNAMIC typing mode wins, and
        // without one the USE_STATIC_TYPING option decides.
        if (!prop.isObjectType()) {
          if (!Modifier.isFinal(prop.rawClass.getModifiers()) && !prop.forceStatic) {
            AnnotationInspector intr = prov.config.getAnnotationIntrospector();
            if (intr != null && property != null && property.getMember() != null) {
              TypingMode t = intr.getTypingMode(property.getMember());
              if (t == TypingMode.STATIC) {
                staticTyping = true;
              } else if (t == TypingMode.DYNAMIC) {
                staticTyping = false;
              } else {
                staticTyping = prov.config.isEnabled(SerializationOption.USE_STATIC_TYPING);
              }
            } else {
              staticTyping = prov.config.isEnabled(SerializationOption.USE_STATIC_TYPING);
            }
          } else {
            staticTyping = true;
          }
        } else {
          staticTyping = false;
        }
        if (staticTyping) {
          ser = prov.findPrimaryPropertySerializer(prop, property);
        } else {
          // ser1 is null in this branch, so ser stays null and a writer is picked per runtime
          // class at write time.
          ser = ser1;
        }
      } else {
        // A writer that is already known is adapted to the property instead of being replaced.
        ser = prov.handleSecondaryContextualization(ser1, property);
      }
    }
    AtomicReferenceWriter newSer;
    // These identity checks avoid allocating a new writer when provide changes nothing.
    if ((containerProperty == property)
        && (valueTypeSerializer == vts) && (valueSerializer == ser)) {
      newSer = this;
    } else {
      newSer = new AtomicReferenceWriter(this, property, vts, ser, nullFilter, suppressableValue, suppressNulls);
    }

    // Let's also consider property-inclusion override, if any
    if (property != null) {
      // An inclusion setting on the property changes what isEmpty treats as suppressible.
      InclusionConfig inclusion = property.findInclusion(prov.config, this.handledType);
      if (inclusion != null) {
        InclusionMode incl = inclusion.mode;
        if (incl != InclusionMode.USE_DEFAULTS) {
          Object valueToSuppress = null;
          boolean newSuppressNulls = true;
          // Branches follow the declaration order of the inclusion modes
          switch (incl.ordinal()) {
            case 1:
              break;
            case 2:
              if (prop.isContainer()) {
                valueToSuppress = InclusionMode.NON_EMPTY;
              }
              break;
            case 3:
              valueToSuppress = InclusionMode.NON_EMPTY;
              break;
            case 4:
              valueToSuppress = TypeDefaults.defaultValueOf(prop);
              if (valueToSuppress != null && valueToSuppress.getClass().isArray()) {
                valueToSuppress = ArrayWrappers.wrap(valueToSuppress);
              }
              break;
            case 5:
              valueToSuppress = prov.includeFilterInstance(inclusion.filter);
              if (valueToSuppress != null) {
                newSuppressNulls = prov.includeFilterSuppressNulls(valueToSuppress);
              }
              break;
            default:
              newSuppressNulls = false;
              break;
          }
          // A further copy is made only when the suppression settings differ. It is built on the
          // earlier newSer, so that copy's writer choices carry over.
          if ((this.suppressableValue != valueToSuppress) || (this.suppressNulls != newSuppressNulls)) {
            newSer = new AtomicReferenceWriter(newSer, newSer.containerProperty,
                newSer.valueTypeSerializer, newSer.valueSerializer, newSer.nullFilter,
                valueToSuppress, newSuppressNulls);
          }
        }
      }
    }
    return newSer;
  }

  @Override
  public boolean isEmpty(WriterProvider prov, Object value) {
    final AtomicReference ref = (AtomicReference) value;
    // An empty reference always counts as empty, whatever suppressNulls says. The contents are
    // then read a second time, so a concurrent clear between the two reads falls into the
    // suppressNulls check.
    if (ref.get() == null) {
      return true;
    }
    Object contents = ref.get();
    if (contents == null) {
      return suppressNulls;
    }
    // With no suppressable value set, any present contents make the reference non-empty.
    if (suppressableValue == null) {
      return false;
    }
    ValueWriter ser = valueSerializer;
    if (ser == null) {
      try {
        // Never taken; lets the checked exception be caught below
        if (false) {
          throw (ReferenceChainException) null;
        }
        // A writer found here is added to the same cache that serialize uses.
        ser = findDynamicSerializer(prov, contents.getClass());
      } catch (ReferenceChainException e) {
        throw new UninitializedException(12, e);
      }
    }
    // Identity with the NON_EMPTY marker means "ask the contents' own writer"; any other
    // suppressable value is compared with the contents using equals.
    if (suppressableValue == InclusionMode.NON_EMPTY) {
      return ser.isEmpty(prov, contents);
    }
    return suppressableValue.equals(contents);
  }

  @Override
  public boolean hasNullFilter() { return (nullFilter != null); }

  @Override
  public void serialize(Object value0, OutputGenerator gen, WriterProvider prov) {
    final Object value = ((AtomicReference) value0).get();
    if (value == null) {
      if (nullFilter == null) {
        prov.defaultSerializeNull(gen);
      }
    } else {
      ValueWriter ser = valueSerializer;
      if (ser == null) {
        // Declared type is `Object`, so the concrete type is used instead
        ser = findDynamicSerializer(prov, value.getClass());
      }
      // This writer's own type-information writer is used here, whereas serializeWithType uses the
      // one passed in.
      if (valueTypeSerializer != null) {
        ser.serializeWithType(value, gen, prov, valueTypeSerializer);
      } else {
        ser.serialize(value, gen, prov);
      }
    }
  }

  @Override
  public void serializeWithType(Object value0, OutputGenerator gen,
      WriterProvider prov, StateBuilder typeSer0) {
    final Object value = ((AtomicReference) value0).get();
    if (value == null) {
      if (nullFilter == null) {
        prov.defaultSerializeNull(gen);
      }
    } else {
      ValueWriter ser = valueSerializer;
      if (ser == null) {
        // Declared type is `Object`, so the concrete type is used instead
        ser = findDynamicSerializer(prov, value.getClass());
      }
      // The passed-in type writer is always used here, even when this writer holds its own.
      ser.serializeWithType(value, gen, prov, typeSer0);
    }
  }

  /**
   * Returns a writer that applies the given unwrapping codec.
   */
  @Override
  public ValueWriter unwrappingWriter(BaseStringCodec unwrapper)
  {
    // The contents' writer gets the new unwrapper, and any existing codec is combined with it in a
    // ChainedCodec.
    final ValueWriter ser = (valueSerializer == null)
        ? null : valueSerializer.unwrappingWriter(unwrapper);
    BaseStringCodec uw = (nullFilter == null) ? unwrapper
        : new ChainedCodec(unwrapper, nullFilter);
    // With no existing codec and a null unwrapper, both values are unchanged and this instance is
    // returned as is.
    if ((valueSerializer == ser) && (nullFilter == uw)) {
      return this;
    }
    return new AtomicReferenceWriter(this, containerProperty, valueTypeSerializer,
        ser, uw, suppressableValue, suppressNulls);
  }

  public final ValueWriter findDynamicSerializer(WriterProvider prov,
      Class<?> cc)
  {
    // The cache is keyed by exact runtime class. On a miss, a writer is resolved and stored for
    // later calls.
    ValueWriter ser = dynamicSerializers.lookup(cc);
    if (ser == null) {
      ValueType prop = this.property;
      ValueWriter found;
      // For a dynamically typed declared type, the type is specialized to the runtime class;
      // otherwise the writer is found from the class alone.
      if (prop.isDynamicallyTyped()) {
        found = prov.findPrimaryPropertySerializer(prov.constructSpecializedType(prop, cc), containerProperty);
      } else {
        found = prov.findValueSerializer(cc, containerProperty);
      }
      // Cached writers already carry the name codec, so callers never apply it again.
      ser = (nullFilter != null) ? found.unwrappingWriter(nullFilter) : found;
      dynamicSerializers = dynamicSerializers.with(cc, ser);
    }
    return ser;
  }
}
