/*
 * The base for messages with extension fields; each starts from the shared empty set.
 */
package unnamed;

/**
 * A message that may carry extension fields besides its own. A built message takes its builder's
 * extension fields; the builder clones them again before it merges more in.
 */
public abstract class ExtendableMessage extends ProtoExtensionFactory {
    public ExtensionFieldSet extensionFields = ExtensionFieldSet.EMPTY;

    protected ExtendableMessage() {
    }

    protected ExtendableMessage(AbstractMapMerger builder) {
        // Takes the builder's set object itself, not a copy, and clears the builder's copyOnWrite
        // flag.
        this.extensionFields = builder.map;
        builder.copyOnWrite = false;
    }
}
