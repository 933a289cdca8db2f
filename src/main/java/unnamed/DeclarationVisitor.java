/*
 * A visitor interface with one method per declaration kind. Each method takes the descriptor plus
 * a caller-supplied data object and returns any result. Implementations decide what data carries
 * and what comes back; the interface itself does no dispatching between kinds.
 */
package unnamed;

/**
 * Visits each kind of declaration with a caller-supplied data object.
 */
public interface DeclarationVisitor {
    Object visitTypeParameter(TypeParameterDescriptor descriptor, Object data);

    Object visitProperty(PropertyDescriptor descriptor, Object data);

    Object visitPropertySetter(PropertySetterDescriptor descriptor, Object data);

    Object visitPackageView(PackageViewDescriptor descriptor, Object data);

    Object visitPackageFragment(PackageFragmentDescriptor descriptor, Object data);

    Object visitTypeAlias(TypeAliasDescriptor descriptor, Object data);

    Object visitClass(ClassDescriptor descriptor, Object data);

    Object visitConstructor(ConstructorDescriptor descriptor, Object data);

    Object visitPropertyGetter(PropertyGetterDescriptor descriptor, Object data);

    Object visitValueParameter(ValueParameterDescriptor descriptor, Object data);

    Object visitModule(ModuleDescriptor descriptor, Object data);

    Object visitReceiverParameter(ReceiverParameterDescriptor descriptor, Object data);

    Object visitFunction(FunctionDescriptor descriptor, Object data);}
