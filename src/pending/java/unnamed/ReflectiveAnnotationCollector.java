/*
 * Builds reflective descriptors for fields, constructors and methods. Each descriptor carries the
 * annotations declared on that member, and where a mix-in member or class is given, that mix-in's
 * annotations are layered on top. Annotation gathering runs through the inherited collectDeclared
 * and addAnnotations helpers, whose collectors are turned into AnnotationSet values. Without an
 * annotation inspector, the constructor and method builders skip reading annotations and use empty
 * sets. A constructor can report more parameters than annotation arrays, and the parameter builder
 * pads the arrays so they line up.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReflectiveAnnotationCollector extends TokenRegistry {
    public final Object typeContext;
    /**
     * Set only by the three-argument constructor, and left null there when the inspector is null.
     * While null, findFieldProperties adds no mix-in annotations.
     */
    public Object mixInResolver;

    /**
     * This constructor never sets mixInResolver, so it stays null.
     */
    public ReflectiveAnnotationCollector(AnnotationInspector inspector, ConverterLookup typeContext) {
        super(1, inspector);
        this.typeContext = typeContext;
    }

    public ReflectiveAnnotationCollector(AnnotationInspector inspector, TypeContext typeContext, MixInLookup mixInLookup) {
        super(1, inspector);
        this.typeContext = typeContext;
        this.mixInResolver = inspector == null ? null : mixInLookup;
    }

    public Map findFieldProperties(ConverterLookup context, DeclaredType declaredType) {
        // Recursion stops at a type with no super type, which yields null. The map is created only
        // at the first level that has an instance field.
        DeclaredType superType = declaredType.superType();
        if (superType == null) {
            return null;
        }
        BoundType boundType = (BoundType) superType;
        // typeContext must be a TypeContext, which is what the three-argument constructor stores.
        // Any other object makes this cast throw ClassCastException.
        TypeContext types = (TypeContext) this.typeContext;
        TypeBindingSet bindings = boundType.bindings;
        // Fields of the super types come first
        Map fields = this.findFieldProperties(new PrimitiveRegistry(5, types, bindings), superType);
        Annotation[] emptyAnnotations = ClassHelper.NO_ANNOTATIONS;
        Class rawClass = declaredType.rawClass;
        // Only non-static, non-synthetic fields count. LinkedHashMap keeps insertion order and
        // superclass fields were added first. So a subclass field with the same name replaces the
        // entry's value but keeps the superclass field's position.
        for (Field field : rawClass.getDeclaredFields()) {
            if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
                if (fields == null) {
                    fields = new LinkedHashMap<>();
                }
                FieldEntry property = new FieldEntry(context, field);
                // Without an inspector, the field's declared annotations are never read.
                if (this.annotationInspector != null) {
                    property.annotations = this.addAnnotations(EmptyAnnotations.EMPTY, field.getDeclaredAnnotations());
                }
                fields.put(field.getName(), property);
            }
        }

        MixInLookup mixInLookup = (MixInLookup) this.mixInResolver;
        // Mix-in annotations go only to fields already in the map. A mix-in field whose name
        // matches no entry is skipped. The mix-in's types are visited in the order superTypes
        // returns them.
        if (fields != null && mixInLookup != null) {
            Class mixIn = mixInLookup.findMixIn(rawClass);
            if (mixIn != null) {
                Iterator iterator = ClassHelper.superTypes(mixIn, rawClass, true).iterator();
                while (iterator.hasNext()) {
                    for (Field field : ((Class) iterator.next()).getDeclaredFields()) {
                        if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
                            FieldEntry property = (FieldEntry) fields.get(field.getName());
                            if (property != null) {
                                // The mix-in's annotations are added on top of the set the real
                                // field collected first.
                                property.annotations = this.addAnnotations(property.annotations, field.getDeclaredAnnotations());
                            }
                        }
                    }
                }
            }
        }

        return fields;
    }

    public AnnotationSet buildConstructorAnnotations(ConstructorInfo constructor, ConstructorInfo constructor2) {
        // The constructor's own annotations are collected first, then the mix-in constructor's are
        // added to the same collector.
        TokenRegistry collector = this.collectDeclared(constructor.constructor.getDeclaredAnnotations());
        if (constructor2 != null) {
            collector = this.addAnnotations(collector, constructor2.constructor.getDeclaredAnnotations());
        }
        return collector.toAnnotationSet();
    }

    public AnnotationSet[] buildParameterDescriptors(Annotation[][] annotationArray, Annotation[][] annotationArray2) {
        // One set is made per entry of the first array. The second array is read at the same
        // index, so when present it must be at least as long, or the loop throws
        // ArrayIndexOutOfBoundsException.
        AnnotationSet[] descriptors = new AnnotationSet[annotationArray.length];
        for (int index = 0; index < descriptors.length; ++index) {
            TokenRegistry collector = this.addAnnotations(EmptyAnnotations.EMPTY, annotationArray[index]);
            if (annotationArray2 != null) {
                collector = this.addAnnotations(collector, annotationArray2[index]);
            }
            descriptors[index] = collector.toAnnotationSet();
        }
        return descriptors;
    }

    public ConstructorMember buildConstructorDescriptor(ConstructorInfo constructor, ConstructorInfo constructor2) {
        Constructor actualConstructor = constructor.constructor;
        // Without an inspector, the member gets an empty set and the shared empty parameter array,
        // even when the constructor has parameters. buildConstructorParameterDescriptor instead
        // gives one empty set per parameter.
        if (this.annotationInspector == null) {
            return new ConstructorMember((ConverterLookup) this.typeContext, actualConstructor, new AnnotationSet(1), TokenRegistry.NO_ANNOTATION_SETS);
        } else {
            return new ConstructorMember(
                    (ConverterLookup) this.typeContext,
                    actualConstructor,
                    this.buildConstructorAnnotations(constructor, constructor2),
                    this.buildParameterDescriptors(actualConstructor.getParameterAnnotations(),
                            constructor2 == null ? null : constructor2.constructor.getParameterAnnotations())
            );
        }
    }

    public MethodMember buildMethodDescriptor(Method method, Method method2) {
        int len = method.getParameterTypes().length;
        // For zero-parameter methods this shared empty array is used in both branches.
        AnnotationSet[] descriptors = TokenRegistry.NO_ANNOTATION_SETS;
        if (this.annotationInspector == null) {
            AnnotationSet descriptor = new AnnotationSet(1);
            // A two-parameter method, for example, gets two separate empty sets, one per
            // parameter.
            if (len != 0) {
                descriptors = new AnnotationSet[len];
                for (int i = 0; i < len; ++i) {
                    descriptors[i] = new AnnotationSet(1);
                }
            }
            return new MethodMember((ConverterLookup) this.typeContext, method, descriptor, descriptors);
        } else {
            // Both branches collect the method's own annotations and then the mix-in's. They
            // differ only in whether parameter sets are built.
            if (len == 0) {
                TokenRegistry collector = this.collectDeclared(method.getDeclaredAnnotations());
                if (method2 != null) {
                    collector = this.addAnnotations(
                            collector,
                            method2.getDeclaredAnnotations()
                    );
                }
                return new MethodMember((ConverterLookup) this.typeContext, method, collector.toAnnotationSet(), descriptors);
            } else {
                TokenRegistry collector = this.collectDeclared(method.getDeclaredAnnotations());
                if (method2 != null) {
                    collector = this.addAnnotations(
                            collector,
                            method2.getDeclaredAnnotations()
                    );
                }
                return new MethodMember(
                        (ConverterLookup) this.typeContext,
                        method,
                        collector.toAnnotationSet(),
                        this.buildParameterDescriptors(
                                method.getParameterAnnotations(),
                                method2 == null ? null : method2.getParameterAnnotations()
                        )
                );
            }
        }
    }

    public ConstructorMember buildConstructorParameterDescriptor(ConstructorInfo constructor, ConstructorInfo constructor2) {
        // A negative paramCount means the count has not been computed yet. The count is stored
        // back on the ConstructorInfo so later calls skip the reflection.
        int paramCount = constructor.paramCount;
        Constructor actualConstructor = constructor.constructor;
        if (paramCount < 0) {
            paramCount = actualConstructor.getParameterTypes().length;
            constructor.paramCount = paramCount;
        }

        AnnotationSet[] descriptors = TokenRegistry.NO_ANNOTATION_SETS;
        if (this.annotationInspector == null) {
            AnnotationSet descriptor = new AnnotationSet(1);

            if (paramCount != 0) {
                descriptors = new AnnotationSet[paramCount];

                for (int i = 0; i < paramCount; ++i)
                    descriptors[i] = new AnnotationSet(1);
            }

            return new ConstructorMember((ConverterLookup) this.typeContext, actualConstructor, descriptor, descriptors);
        }

        if (paramCount == 0) {
            AnnotationSet descriptor = this.buildConstructorAnnotations(constructor, constructor2);
            return new ConstructorMember((ConverterLookup) this.typeContext, actualConstructor, descriptor, descriptors);
        }

        // Parameter annotations are cached on the ConstructorInfo in the same lazy way.
        Annotation[][] paramAnns = constructor.parameterAnnotations;

        if (paramAnns == null) {
            paramAnns = actualConstructor.getParameterAnnotations();
            constructor.parameterAnnotations = paramAnns;
        }

        descriptors = null;
        // Reflection can report fewer annotation arrays than parameters. Take an enum constructor
        // with 3 parameters and 1 array: the copy puts that array at index 2 of a 3-slot array,
        // and slots 0 and 1 stay null.
        if (paramCount != paramAnns.length) {
            Class<?> ctxClass = actualConstructor.getDeclaringClass();
            // Enum constructors have two leading implicit parameters, inner class constructors one
            if (ctxClass.isEnum() && paramCount == paramAnns.length + 2) {
                Annotation[][] tmp = new Annotation[paramAnns.length + 2][];
                System.arraycopy(paramAnns, 0, tmp, 2, paramAnns.length);
                descriptors = this.buildParameterDescriptors(tmp, null);
                paramAnns = tmp;
            } else if (ctxClass.isMemberClass() && paramCount == paramAnns.length + 1) {
                Annotation[][] tmp = new Annotation[paramAnns.length + 1][];
                System.arraycopy(paramAnns, 0, tmp, 1, paramAnns.length);
                tmp[0] = TokenRegistry.EMPTY_ANNOTATION_ARRAY;
                descriptors = this.buildParameterDescriptors(tmp, null);
                paramAnns = tmp;
            }
            // Any other mismatch, or one of these classes with a different gap, leaves descriptors
            // null and throws. Padded constructors never get mix-in parameter annotations.
            if (descriptors == null) {
                throw new IllegalStateException(String.format(
                        "Internal error: constructor for %s has mismatch: %d parameters; %d sets of annotations",
                        actualConstructor.getDeclaringClass().getName(), paramCount, paramAnns.length
                ));
            }
        } else {
            Annotation[][] mixAnns = null;
            // Mix-in parameter annotations are fetched lazily and cached on the mix-in's
            // ConstructorInfo, in the same way as for the main constructor.
            if (constructor2 != null) {
                mixAnns = constructor2.parameterAnnotations;
                if (mixAnns == null) {
                    mixAnns = constructor2.constructor.getParameterAnnotations();
                    constructor2.parameterAnnotations = mixAnns;
                }
            }
            descriptors = this.buildParameterDescriptors(paramAnns, mixAnns);
        }

        // Constructor-level annotations are built last, after the parameter sets.
        AnnotationSet descriptor = this.buildConstructorAnnotations(constructor, constructor2);
        return new ConstructorMember((ConverterLookup) this.typeContext, actualConstructor, descriptor, descriptors);
    }
}
