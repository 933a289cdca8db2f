/*
 * Bean serializer that writes a bean's properties into the current output with no object start or
 * end of its own. Both serialize paths first record the bean as the writer's current value. They
 * then use object-id output when an ObjectIdWriter is set, refuse filtered output, and otherwise
 * call serializeFields. Constructors and with-methods make copies that keep the source's
 * unwrapper, except the one given a new unwrapper.
 */
package unnamed;

import java.util.Set;

public final class UnwrappingBeanSerializer extends BeanSerializerBase {
   /**
    * Copies keep this value. Only the constructor taking a BeanSerializerBase sets a new one.
    */
   public final BaseStringCodec unwrapper;

   public UnwrappingBeanSerializer(UnwrappingBeanSerializer source, ObjectIdWriter objectIdWriter, Object filterId) {
      super(source, objectIdWriter, filterId);
      this.unwrapper = source.unwrapper;
   }

   public UnwrappingBeanSerializer(UnwrappingBeanSerializer source, ObjectIdWriter objectIdWriter) {
      super(source, objectIdWriter);
      this.unwrapper = source.unwrapper;
   }

   public UnwrappingBeanSerializer(BeanSerializerBase source, BaseStringCodec unwrapper) {
      super(source, unwrapper);
      this.unwrapper = unwrapper;
   }

   public UnwrappingBeanSerializer(UnwrappingBeanSerializer source, Set toIgnore) {
      super(source, toIgnore);
      this.unwrapper = source.unwrapper;
   }

   @Override
   public final void serialize(Object bean, JsonGenerator generator, SerializerProvider provider) {
       ((StreamWriterWrapper) generator).writeContext.currentValue = bean;
       // An ObjectIdWriter takes precedence over the filter check.
       if (this.objectIdWriter != null) {
           serializeWithObjectId(bean, generator, provider, false);
       } else {
           // A non-null filterId goes to reportFilterUnsupported and never reaches
           // serializeFields.
           if (this.filterId != null) {
               reportFilterUnsupported(provider);
               throw null;
           }

           serializeFields(bean, generator, provider);
       }

   }

   @Override
   public final void serializeWithType(Object bean, JsonGenerator generator, SerializerProvider provider, TypeSerializer typeSerializer) {
        // With this feature on, unwrapped output with type ids is refused through
        // reportMappingProblem before anything is written.
        if (provider.config.isEnabled(SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS)) {
            Class handledType = this.handledType;
            if (handledType != null) {
                provider.getTypeFactory().fromClass((Object) null, handledType, PrimitiveRegistry.EMPTY);
            }

            provider.reportMappingProblem("Unwrapped property requires use of type information: cannot serialize without disabling `SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS`");
            throw null;
        } else {
            ((StreamWriterWrapper) generator).writeContext.currentValue = bean;
            if (this.objectIdWriter != null) {
                // The typeSerializer is used only here. The plain fields path ignores it.
                serializeWithTypedObjectId(bean, generator, provider, typeSerializer);
            } else {
                if (this.filterId != null) {
                    reportFilterUnsupported(provider);
                    throw null;
                }

                serializeFields(bean, generator, provider);
            }

        }
    }

   @Override
   public final JsonSerializer unwrappingSerializer(BaseStringCodec unwrapper) {
      // Builds a copy of this serializer that uses the given unwrapper.
      return new UnwrappingBeanSerializer(this, unwrapper);
   }

   @Override
   public final BeanSerializerBase asArraySerializer() {
      // There is no array form: the same instance comes back.
      return this;
   }

   @Override
   public final String toString() {
      return "UnwrappingBeanSerializer for " + this.handledType.getName();
   }

   @Override
   public final BeanSerializerBase withFilterId(Object filterId) {
      // The new copy keeps this serializer's ObjectIdWriter and unwrapper.
      return new UnwrappingBeanSerializer(this, this.objectIdWriter, filterId);
   }

   @Override
   public final BeanSerializerBase withIgnorals(Set toIgnore) {
      return new UnwrappingBeanSerializer(this, toIgnore);
   }

   @Override
   public final BeanSerializerBase withObjectIdWriter(ObjectIdWriter objectIdWriter) {
      return new UnwrappingBeanSerializer(this, objectIdWriter);
   }
}
