/*
 * Holds the seven providers of one component in final fields, which the constructor sets once. It
 * does no work of its own, so its builder decides which provider goes into which of the four
 * singleton slots.
 */
package unnamed;

/**
 * A component assembled from four singleton providers and its key, model and options providers.
 */
public final class AssembledComponent {
    public final SingletonProvider first;
    public final SingletonProvider second;
    public final SingletonProvider third;
    public final SingletonProvider fourth;
    public final KeyProvider keyProvider;
    public final ModelProvider modelProvider;
    public final OptionsProvider optionsProvider;

    public AssembledComponent(SingletonProvider first, SingletonProvider second, SingletonProvider third,
            SingletonProvider fourth, KeyProvider keyProvider, ModelProvider modelProvider,
            OptionsProvider optionsProvider) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.keyProvider = keyProvider;
        this.modelProvider = modelProvider;
        this.optionsProvider = optionsProvider;
    }
}
