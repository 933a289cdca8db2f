/*
 * Computes one of three lazily needed values for an annotation owner, picked by kind. Kind 0 turns
 * the annotations of the owner's class reference into a read-only list of pairs, each a class id
 * with a resolved constant. Kind 1 looks up a class descriptor through the package of the class's
 * name. Every other kind resolves the owner's class id to a descriptor through built-ins, then the
 * annotation resolver, then a newly created fallback. It returns an error type when there is no
 * class id.
 */
package unnamed;

import java.util.ArrayList;

public final class LazyCompute extends LambdaBase implements NoArgInvoker {
    public final LazyOwner owner;
    public final int kind;

    public LazyCompute(LazyOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {

        switch (this.kind) {
            case 0: {
                LazyOwner owner = this.owner;
                ArrayList arguments = owner.classRef.getAnnotations();
                ArrayList destination = new ArrayList();
                for (AnnotationArgument argument : (ArrayList<AnnotationArgument>) arguments) {
                    BuiltInClassId classId = ((JavaClassDescriptor) argument).classId;
                    // A missing class id falls back to a shared default id instead of skipping the
                    // argument.
                    if (classId == null) {
                        classId = KotlinNames.defaultClassId;
                    }
                    DialogHolder value = owner.resolveConstant(argument);
                    FastServiceListsAccessor pair;
                    // Arguments whose constant does not resolve are dropped, so the result can be
                    // shorter than the annotation list, or empty.
                    if (value != null) {
                        pair = new FastServiceListsAccessor(classId, value);
                    } else {
                        pair = null;
                    }
                    if (pair != null) {
                        destination.add(pair);
                    }
                }
                // Wraps the collected pairs so callers cannot change them.
                return Exceptions.unmodifiableList(destination);
            }
            case 1:
                return ClassLookup.find(ObjectsUtil.packageFqName(ObjectsUtil.classFqName(this.owner.classRef.fqName))).getClassDescriptor();
            default: {
                LazyOwner owner = this.owner;
                QualifiedName classId = owner.getClassIdByFqName();
                if (classId != null) {
                    DependencyAccessor resolver = owner.resolver;
                    // Built-in classes are tried first; the resolver chain below runs only when
                    // that lookup gives null.
                    ResolvedClass classDescriptor = ModuleDispatcher.builtInClassOf(classId, ((DescriptorComponents) resolver.owner).module.getModule());
                    if (classDescriptor == null) {
                        PackageRef container = new PackageRef(ObjectsUtil.packageFqName(ObjectsUtil.classFqName(owner.classRef.fqName)));
                        DescriptorComponents installation = (DescriptorComponents) resolver.owner;
                        ResolverRef annotationResolver = installation.annotationResolver;
                        ResolverRef classResolver = (ResolverRef) annotationResolver.resolver;
                        // An unset resolver fails through throwUninitializedProperty; the throw
                        // null after it only ends the branch.
                        if (classResolver == null) {
                            KotlinChecks.throwUninitializedProperty("resolver");
                            throw null;
                        }
                        classDescriptor = classResolver.resolveClass(container);
                        if (classDescriptor == null) {
                            // As a last resort, a descriptor is created from the module, the class
                            // name and the descriptor resolver's location context.
                            classDescriptor = ScopeFactory.create(installation.module, ClassName.of(classId), installation.descriptorResolver.getLocation().context);
                        }
                    }
                    return classDescriptor.toDescriptor();
                }
                // With no class id, the result is an error type naming the reason and the class
                // reference text, rather than an exception.
                return ErrorValues.createErrorType(ErrorKind.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, owner.classRef.toString());
            }
        }
    }
}
