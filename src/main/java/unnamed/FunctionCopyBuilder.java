/*
 * A chainable builder: every with-method returns a FunctionCopyBuilder, so the calls can be strung
 * into one expression. getTarget gives the FunctionDescriptor it works on. The interface sets no
 * call order.
 */
package unnamed;

/**
 * Builder for a changed copy of a function declaration; each with-call returns the builder.
 */
public interface FunctionCopyBuilder {
    FunctionDescriptor getTarget();

    /**
     * The owner is any DeclarationDescriptor.
     */
    FunctionCopyBuilder withOwner(DeclarationDescriptor owner);

    FunctionCopyBuilder withKind(int kind);

    FunctionCopyBuilder withSource(ReceiverParameterDescriptor receiver);

    FunctionCopyBuilder withName(DeclarationName name);

    FunctionCopyBuilder withDefaults();

    FunctionCopyBuilder withModality(int modality);

    /**
     * The list is raw, so its element type is not checked.
     */
    FunctionCopyBuilder withContextReceivers(java.util.List contextReceivers);

    FunctionCopyBuilder withOptions();

    FunctionCopyBuilder withFlags();

    FunctionCopyBuilder withDefaultFlags();

    FunctionCopyBuilder withVisibility(DescriptorVisibility visibility);

    FunctionCopyBuilder withPreservedSource();

    /**
     * The parameter is named for additional annotations; the declaration alone does not show how
     * they combine with existing ones.
     */
    FunctionCopyBuilder withAnnotations(Annotations additionalAnnotations);

    FunctionCopyBuilder withSelf();

    /**
     * Takes the new type as a TypeModel.
     */
    FunctionCopyBuilder withType(TypeModel type);

    FunctionCopyBuilder withNoOp();
}
