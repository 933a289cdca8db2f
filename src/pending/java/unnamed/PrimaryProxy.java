/*
 * ViewPresenter subclass that only passes its GeneratedMessageLite to the superclass constructor.
 */
package unnamed;

public final class PrimaryProxy extends ViewPresenter {
    public PrimaryProxy(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
