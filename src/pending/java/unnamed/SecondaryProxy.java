/*
 * ViewPresenter subclass that only passes its GeneratedMessageLite to the superclass constructor.
 */
package unnamed;

public final class SecondaryProxy extends ViewPresenter {
    public SecondaryProxy(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
