/*
 * Builds a map from method key to a per-method record of the chosen Method, its lookup and merged
 * annotations, for a class and an optional mix-in. Mix-in methods go in first with no Method
 * attached, so later class methods with the same key fill in the Method and merge their
 * annotations onto the mix-in's. Without an annotation config, mix-ins are skipped and class
 * methods get an empty annotation set.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Collects the methods of a class and of its mix-in together with their
 * annotations.
 */
public final class AnnotationMethodCollector extends TokenRegistry {
    /**
     * Null whenever the config is null.
     */
    public final AnnotationResolver annotationResolver;

    public AnnotationMethodCollector(AnnotationConfig config, AnnotationResolver ai) {
        super(1, config);
        // No point in keeping the resolver either, if no annotations
        annotationResolver = (config == null) ? null : ai;
    }

    /**
     * Fills result in place; keys already present, from the mix-in or an earlier call, are merged
     * rather than replaced.
     */
    public final void collectMethods(ConverterLookup lookup, Class type, LinkedHashMap result, Class mixin) {
        // Special case: mix-ins are collected first, if any
        if (mixin != null) {
            collectSuperMethods(lookup, type, result, mixin);
        }
        if (type == null) {
            return;
        }
        for (Method method : ClassIntrospection.getClassMethods(type)) {
            if (!isCollectableMethod(method)) {
                continue;
            }
            // Methods with the same key share one entry, so a second declaration updates the first
            // instead of adding another.
            MethodKey key = new MethodKey(method);

            MemberMethodBuilder oldMember = (MemberMethodBuilder) result.get(key);

            AnnotationConfig config = (AnnotationConfig) this.config;
            if (oldMember == null) {
                // With no config, annotations are not read at all and the shared empty set is
                // used.
                TokenRegistry ann = (config == null) ? EmptyAnnotations.EMPTY
                        : collectAnnotations(method.getDeclaredAnnotations());
                result.put(key, new MemberMethodBuilder(lookup, method, ann));
            } else {
                if (config != null) {
                    // Merge this method's annotations into the ones already collected
                    oldMember.annotations = mergeAnnotations(oldMember.annotations, method
                            .getDeclaredAnnotations());
                }

                // Choose based on abstract/non-abstract; concrete preferred
                if (oldMember.method == null) {
                    // A mix-in entry carries no Method, so the first matching class method is
                    // attached here.
                    oldMember.method = method;
                } else if (Modifier.isAbstract(oldMember.method.getModifiers())
                        && !Modifier.isAbstract(method.getModifiers())) {
                    // An abstract method already held is swapped for a concrete one along with its
                    // lookup; a concrete method already held is kept.
                    oldMember.method = method;
                    oldMember.lookup = lookup;
                }
            }
        }
    }

    public final void collectSuperMethods(final ConverterLookup lookup, final Class sc,
                                          final LinkedHashMap result, final Class mixin) {
        if (((AnnotationConfig) config) == null) {
            return; // nothing without annotations
        }
        Annotation[] noAnnotations = ClassIntrospection.NO_ANNOTATIONS;
        List<Class> types;

        // Nothing to copy when the mix-in is absent, is the target class itself or is Object.
        if (mixin == null || mixin == sc || mixin == Object.class) {
            types = Collections.emptyList();
        } else {
            types = new ArrayList(8);
            ClassIntrospection.collectSupertypes(mixin, sc, types);
        }
        for (Class type : types) {
            // Only methods declared on each collected type are read, so an inherited method
            // appears only through its declaring type, if that type was collected.
            for (Method method : (type.getDeclaredMethods())) {
                if (!isCollectableMethod(method)) {
                    continue;
                }
                MethodKey key = new MethodKey(method);
                MemberMethodBuilder oldMember = (MemberMethodBuilder) result.get(key);
                Annotation[] ann = method.getDeclaredAnnotations();
                // So: have we seen this already?
                if (oldMember == null) {
                    result.put(key, new MemberMethodBuilder(lookup, null, collectAnnotations(ann)));
                } else { // already known: merge the mix-in's annotations
                    oldMember.annotations = mergeAnnotations(oldMember.annotations, ann);
                }
            }
        }
    }

    /**
     * Accepts instance methods that are neither synthetic nor bridges and take at most two
     * parameters; e.g. a static getter or a three-argument setter is left out.
     */
    public static boolean isCollectableMethod(Method m) {
        return !Modifier.isStatic(m.getModifiers()) && !m.isSynthetic() && !m.isBridge()
                && m.getParameterTypes().length <= 2;
    }
}
