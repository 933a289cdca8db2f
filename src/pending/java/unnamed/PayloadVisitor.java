/*
 * Declares thirteen visit callbacks, one for each payload type, and each takes the payload and a
 * config object and returns a plain Object. Implementations choose what each callback computes and
 * what the config holds.
 */
package unnamed;

/**
 * Visitor with one callback per element type; the second argument is passed through.
 */
public interface PayloadVisitor {

	/**
	 * Every callback returns Object, so callers must cast the result to whatever type the
	 * implementation produces.
	 */
	Object visitPendingResultProvider(PendingResultProvider payload, Object config);

	Object visitCallableDescriptor(CallableDescriptor payload, Object config);

	Object visitDeclarationNode(DeclarationNode payload, Object config);

	Object visitElementNode(ElementNode payload, Object config);

	Object visitConfigurableSource(ConfigurableSource payload, Object config);

	Object visitReceiverParameter(ReceiverParameter payload, Object config);

	Object visitConstructorDescriptor(ConstructorDescriptor payload, Object config);

	Object visitExtensionCheck(ExtensionCheck payload, Object config);

	Object visitClassDescriptor3(ClassDescriptor3 payload, Object config);

	Object visitValueParameter(ValueParameter payload, Object config);

	Object visitFunctionDescriptor(FunctionDescriptor payload, Object config);

	Object visitModuleDescriptor(ModuleDescriptor payload, Object config);

	Object visitClassDescriptor(ClassDescriptor payload, Object config);
}
