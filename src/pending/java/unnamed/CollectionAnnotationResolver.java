/*
 * Holds a bit mask of uL0 flags, a shared state object and four modifier counts, and builds type
 * descriptions on demand. withIndex copies it with a new index through the second constructor.
 * getTypeAdapter looks a description up first and builds and hands on a new one only when none is
 * found.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Map;

public final class CollectionAnnotationResolver extends wi0 {
   public static final Hx defaultProvider = new Hx();
   public final int _classAnnotationKeys;
   public final ny0 _sharedState;
   public final int _typeFactoryHasModifiersForClasses;
   public final int _typeFactoryHasModifiersForCollectionLikeTypes;
   public final int _typeFactoryHasModifiersForEnums;
   public final int _typeFactoryHasModifiersForMapLikeTypes;

   public CollectionAnnotationResolver(og base, SP0 subtypes, Zl mixIns, BH0 rootNames, G11 overrides) {
      super(base, subtypes, mixIns, rootNames, overrides);
      // The flag mask starts from vi0.a over uL0, and hasFlag tests bits against it.
      this._classAnnotationKeys = vi0.a(uL0.class);
      this._sharedState = defaultProvider;
      this._typeFactoryHasModifiersForCollectionLikeTypes = 0;
      this._typeFactoryHasModifiersForEnums = 0;
      this._typeFactoryHasModifiersForMapLikeTypes = 0;
      this._typeFactoryHasModifiersForClasses = 0;
   }

   /**
    * Shared state always comes from source; every other value comes from the arguments.
    */
   public CollectionAnnotationResolver(CollectionAnnotationResolver source, int index, int classAnnotationKeys, int collectionLikeModifiers, int enumModifiers, int mapLikeModifiers, int classModifiers) {
      super(source, index);
      this._classAnnotationKeys = classAnnotationKeys;
      this._sharedState = source._sharedState;
      this._typeFactoryHasModifiersForCollectionLikeTypes = collectionLikeModifiers;
      this._typeFactoryHasModifiersForEnums = enumModifiers;
      this._typeFactoryHasModifiersForMapLikeTypes = mapLikeModifiers;
      this._typeFactoryHasModifiersForClasses = classModifiers;
   }

   public final wi0 withIndex(int index) {
      int collectionLikeModifiers = this._typeFactoryHasModifiersForCollectionLikeTypes;
      int enumModifiers = this._typeFactoryHasModifiersForEnums;
      return new CollectionAnnotationResolver(this, index, this._classAnnotationKeys, collectionLikeModifiers, enumModifiers, this._typeFactoryHasModifiersForMapLikeTypes, this._typeFactoryHasModifiersForClasses);
   }

   public final Gg getTypeAdapter(X40 type) {
      Ig introspector = (Ig)this.b.a;
      Gg description = Ig.a(type);
      if (description == null) {
         description = null;
         // Only types where n() holds and that are not Ec are checked against the JDK packages;
         // others take the general mu0-based description.
         if (type.n() && !(type instanceof Ec)) {
            Annotation[] noAnnotations = up.a;
            Class rawClass = type.a;
            Package pkg = rawClass.getPackage();
            String packageName;
            if (pkg == null) {
               packageName = null;
            } else {
               packageName = pkg.getName();
            }

            // JDK collections and maps get a description without property collection
            if (packageName != null && (packageName.startsWith("java.lang") || packageName.startsWith("java.util")) && (Collection.class.isAssignableFrom(rawClass) || Map.class.isAssignableFrom(rawClass))) {
               // The package test is a prefix match, so java.util.concurrent.ConcurrentHashMap
               // qualifies as well, while a class with no package never does.
               description = Gg.d(Ig.b(this, type, this), type, this);
            }
         }

         if (description == null) {
            description = new Gg(new mu0(Ig.b(this, type, this), type, this));
         }

         // Only a newly built description reaches introspector.a.b with its type; a found one is
         // returned as is.
         introspector.a.b(type, description);
      }

      return description;
   }

   /**
    * True when any bit of flag.b is set in the mask.
    */
   public final boolean hasFlag(uL0 flag) {
      return (flag.b & this._classAnnotationKeys) != 0;
   }
}
