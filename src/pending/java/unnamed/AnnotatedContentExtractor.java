/*
 * Concrete extractor that adds no behaviour: its constructor passes all six arguments unchanged to
 * ContentExtractorBase.
 */
package unnamed;

public final class AnnotatedContentExtractor extends ContentExtractorBase {

    public AnnotatedContentExtractor(ClassDescriptor3 classDescriptor3, ConstructorDescriptor constructorDescriptor, Annotations annotations, boolean z, int i2, SharedFactoryHolder sharedFactoryHolder) {
        super(classDescriptor3, constructorDescriptor, annotations, z, i2, sharedFactoryHolder);
    }
}
