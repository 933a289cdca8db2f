/*
 * Shared two-argument function object that refers to MemberLoader.loadFunction. invoke treats the
 * first argument as the loader and the second as the function proto, then forwards the call.
 * getName, getOwner and getSignature describe the referenced method for Kotlin reflection.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LoadFunctionReference extends FunctionBase2 implements TwoArgInvoker {
	public static final LoadFunctionReference instance = new LoadFunctionReference(2);

	@Override
	public final Object invoke(Object receiver, Object proto) {
		MemberLoader loader = (MemberLoader)receiver;
		ProtoMessageOptions function = (ProtoMessageOptions)proto;
		// A null loader or proto fails the Kotlin parameter check, which reports it as p0 or p1.
		Intrinsics.checkNotNullParameter(loader, "p0");
		Intrinsics.checkNotNullParameter(function, "p1");
		return loader.loadFunction(function);
	}

	@Override
	public final String getName() {
		return "loadFunction";
	}

	@Override
	public final DeclarationContainer getOwner() {
		return ProviderLoader.provider.getOrCreateClass(MemberLoader.class);
	}

	@Override
	public final String getSignature() {
		return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
	}

	public LoadFunctionReference(int arity) {
		super(arity);
	}
}
