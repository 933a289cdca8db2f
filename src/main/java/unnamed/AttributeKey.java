package unnamed;

/**
 * The key of one attribute, named for debugging; two keys are equal only when they are the same.
 */
public final class AttributeKey {
    public final String debugString;

    public AttributeKey(String debugString) {
        this.debugString = debugString;
    }

    @Override
    public String toString() {
        return debugString;
    }
}
