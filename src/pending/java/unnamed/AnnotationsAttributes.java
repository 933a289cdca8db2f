package unnamed;

public abstract class AnnotationsAttributes {
	public static final AttributeKey annotationsAttributeKey;
	public static final ReflectedProperty[] DESCRIPTORS;

	static {
		DESCRIPTORS = new ReflectedProperty[] {
				ProviderLoader.provider.property(new PropertyAccessReference(
						ProviderLoader.provider.container(AnnotationsAttributes.class, "descriptors"), "annotationsAttribute", "getAnnotationsAttribute(Lorg/jetbrains/kotlin/types/TypeAttributes;)Lorg/jetbrains/kotlin/types/AnnotationsTypeAttribute;"))
		};

		final ClassIndexRegistry classIndex = AttributeMapBuilder.classIndex;

		final ReflectedClass entryClass = ProviderLoader.provider.classOf(AnnotationsEntry.class);
		int index = classIndex.indexOf(entryClass);
		// The key pairs the entry class with its registry index; annotationsOf reads tv.entries at
		// that index.
		annotationsAttributeKey = new AttributeKey(entryClass, index);
	}

	public static final Annotations annotationsOf(AttributeMapBuilder tv) {
		NullChecks.checkParameter(tv, "<this>");
		ReflectedProperty property = DESCRIPTORS[0];

		final AttributeKey key = annotationsAttributeKey;
		NullChecks.checkParameter(property, "property");

		// A missing entry at the key index comes back as null.
		final AnnotationsEntry entry = (AnnotationsEntry) tv.entries.get(key.index);
		Annotations annotations;
		if (entry != null) {
			annotations = entry.annotations;
			if (annotations != null) {
				return annotations;
			}
		}
		// A missing entry and an entry with null annotations both fall back to the shared helper,
		// so the result is never null from here.
		annotations = EmptyAnnotations2.INSTANCE;

		return annotations;
	}
}
