/*
 * Annotation descriptor that keeps its fully qualified name, resolves its annotations when a Java
 * annotation is given, and gets its type from a value holder backed by lock-based storage. getType
 * reads that holder through a property delegate keyed by the one PROPERTIES entry. The Java
 * annotation's first argument, if it has one, is kept as superDescriptor.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public class LazyTypeAnnotations implements AnnotatedDescriptor, TypeDescriptor {
   /**
    * Property metadata for the delegated type getter; PROPERTIES[0] is the key that getType passes
    * to the delegate.
    */
   public static final H90[] PROPERTIES;
   public final zM fqName;
   public final SharedFactoryHolder annotations;
   public final LazyValue4 lazyType;
   public final AnnotationArgumentRef superDescriptor;

   static {
      oE0 factory = ProviderLoader.provider;
      ClassRef owner = factory.b(LazyTypeAnnotations.class);
      PROPERTIES = new H90[]{
         factory.f(new yz0(owner, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;"))
      };
   }

   public LazyTypeAnnotations(AnchorView context, JavaClassRef javaAnnotation, zM fqName) {
      Intrinsics.checkNotNullParameter(context, "c");
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      this.fqName = fqName;
      ResolverComponents components = (ResolverComponents)context.owner;
      // Without a Java annotation, the shared SharedFactoryHolder.factory is used in place of
      // resolved annotations.
      this.annotations = javaAnnotation != null ? components.annotationResolver.resolveAnnotations(javaAnnotation) : SharedFactoryHolder.factory;
      aQ0 storage = components.storage;
      // The compute lambda captures the context and this descriptor and is handed to the
      // storage-backed value holder.
      ComputeLambda compute = new ComputeLambda(5, context, this);
      LockBasedStorage lockBasedStorage = (LockBasedStorage)storage;
      // Null check on the storage before it is used.
      lockBasedStorage.getClass();
      this.lazyType = new LazyValue4(lockBasedStorage, compute);
      // Holds the first argument, or null when the list has none or no Java annotation was given.
      this.superDescriptor = javaAnnotation != null ? (AnnotationArgumentRef)CollectionUtils.firstOrNull(javaAnnotation.getArguments()) : null;
   }

   @Override
   public final SharedFactoryHolder getAnnotations() {
      return this.annotations;
   }

   @Override
   public final zM getFqName() {
      return this.fqName;
   }

   @Override
   public Map getArgumentMap() {
      // Always returns the same shared map, whatever arguments the annotation has.
      return dF.a;
   }

   @Override
   public final AbstractCallableDescriptor getType() {
      // Reads the held value through the delegate; the cast requires that value to be an
      // AbstractSimpleType.
      return (AbstractSimpleType)LazyValueDelegates.getValue(this.lazyType, PROPERTIES[0]);
   }
}
