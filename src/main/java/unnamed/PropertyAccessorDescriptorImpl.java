/*
 * Base accessor that stores its owning property once, at construction, and returns it unchanged.
 */
package unnamed;

/**
 * An accessor that knows the property it belongs to.
 */
public abstract class PropertyAccessorDescriptorImpl implements PropertyAccessorDescriptor {
    /**
     * Final, so an accessor never changes to another property.
     */
    public final PropertyDescriptor correspondingProperty;

    public PropertyAccessorDescriptorImpl(PropertyDescriptor correspondingProperty) {
        this.correspondingProperty = correspondingProperty;
    }

    public PropertyDescriptor getCorrespondingProperty() {
        return correspondingProperty;
    }
}
