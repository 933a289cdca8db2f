/*
 * Registers an attribute key for annotation entries when the class loads, and reads annotations
 * from an attribute map through that key. The static initializer builds a property descriptor,
 * then looks up the entry class's index in the shared class registry and stores it in the key.
 * annotationsOf fetches the store slot at that index and falls back to the empty annotations
 * instance when the slot or its annotations are null.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

public abstract class AnnotationsAttributes {
	public static final AttributeKey annotationsAttributeKey;
	public static final KProperty1[] DESCRIPTORS;

	static {
		DESCRIPTORS = new KProperty1[] {
				ProviderLoader.provider.property1(new PropertyReference1Impl(
						ProviderLoader.provider.getOrCreateKotlinPackage(AnnotationsAttributes.class, "descriptors"), "annotationsAttribute", "getAnnotationsAttribute(Lorg/jetbrains/kotlin/types/TypeAttributes;)Lorg/jetbrains/kotlin/types/AnnotationsTypeAttribute;"))
		};

		final IdRegistry classIndex = AttributeMapBuilder.classIndex;

		final KClass entryClass = ProviderLoader.provider.getOrCreateKotlinClass(AnnotationsEntry.class);
		int index = classIndex.getId(entryClass);
		// The key pairs the entry class with its registry index; annotationsOf reads tv.store at
		// that index.
		annotationsAttributeKey = new AttributeKey(entryClass, index);
	}

	public static final Annotations annotationsOf(AttributeMapBuilder tv) {
		NullChecks.checkParameter(tv, "<this>");
		KProperty1 property = DESCRIPTORS[0];

		final AttributeKey key = annotationsAttributeKey;
		NullChecks.checkParameter(property, "property");

		// The cast expects the slot at this index to hold an AnnotationsEntry or null.
		final AnnotationsEntry entry = (AnnotationsEntry) tv.store.get(key.index);
		Annotations annotations;
		if (entry != null) {
			annotations = entry.annotations;
			if (annotations != null) {
				return annotations;
			}
		}
		annotations = EmptyAnnotations2.INSTANCE;

		return annotations;
	}
}
