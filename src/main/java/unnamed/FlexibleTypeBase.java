/*
 * An abstract type base whose getOriginal is final and returns this, so no subclass can report a
 * different original; subclasses supply nullable and attribute-replaced copies.
 */
package unnamed;

/**
 * A type as it is, with no wrapper left around it: its original is itself. Simple and flexible
 * types extend it.
 */
public abstract class FlexibleTypeBase extends AbstractCallableDescriptor {

    public abstract FlexibleTypeBase makeNullable(boolean makeNullable);

    public abstract FlexibleTypeBase replaceAttributes(AttributeMapBuilder newAttributes);

    @Override
    public final FlexibleTypeBase getOriginal() {
        return this;
    }
}
