package unnamed;

import java.lang.annotation.Annotation;

/**
 * equals and hashCode are both abstract, so subclasses must implement them consistently.
 */
public abstract class AnnotatedMember
{
    /**
     * Accessor used to get access to annotations defined for this member
     */
    public abstract Annotation getAnnotation(Class annotationClass);

    public abstract String getName();

    public abstract Class getRawType();

    public abstract X40 getType();

    @Override
    public abstract boolean equals(Object o);

    /**
     * Method for checking if there are one or more annotations
     * of the given classes
     */
    public abstract boolean hasOneOf(Class[] annoClasses);

    @Override
    public abstract int hashCode();
}
