/*
 * Function-reference object that stands for MemberLoader.loadProperty as a two-argument function,
 * with the loader as receiver and the property proto as argument. getName, getOwner and
 * getSignature describe the referenced method for reflection. invoke checks both arguments for
 * null before delegating.
 */
package unnamed;

public final class PropertyLoaderReference extends FunctionBase2 implements TwoArgInvoker {
	/**
	 * One shared instance; arity 2 counts the receiver plus the argument.
	 */
	public static final PropertyLoaderReference INSTANCE = new PropertyLoaderReference(2);

	public PropertyLoaderReference(int arity) {
		super(arity);
	}

	@Override
	public final String getName() {
		return "loadProperty";
	}

	@Override
	public final DeclarationOwner getOwner() {
		return ProviderLoader.provider.classOf(MemberLoader.class);
	}

	@Override
	public final String getSignature() {
		return "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;";
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		MemberLoader loader = (MemberLoader) p1;
		PropertyProto proto = (PropertyProto) p2;
		NullChecks.checkParameter(loader, "p0");
		NullChecks.checkParameter(proto, "p1");
		return loader.loadProperty(proto);
	}
}
