/*
 * Collects the items and values of ProtoContainer messages and builds a new container from them.
 * mergeMessage appends another container's two lists and its unknown fields. The stream and bytes
 * entry points both lead to it. newBuilder then copies both lists, unmodifiable, into a container
 * made from this builder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of a ProtoContainer: merged containers append their records and values, in order, and
 * their unknown fields.
 */
public final class ListBuilder extends AbstractMessage {
    public List items = Collections.emptyList();
    public List values = Collections.emptyList();

    public static ListBuilder create() {
        return new ListBuilder();
    }

    public final void mergeMessage(ProtoContainer other) {
        if (other == ProtoContainer.DEFAULT_INSTANCE) {
            return;
        }
        if (!other.items.isEmpty()) {
            // Each merge copies into a fresh ArrayList, since the starting lists are the immutable
            // Collections.emptyList(). Example: items [a, b] merged with [c] becomes a new list
            // [a, b, c].
            List merged = new ArrayList(this.items);
            merged.addAll(other.items);
            this.items = merged;
        }
        if (!other.values.isEmpty()) {
            List merged = new ArrayList(this.values);
            merged.addAll(other.values);
            this.values = merged;
        }
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }

    @Override
    public final Message2 newBuilder() {
        ProtoContainer container = new ProtoContainer(this);
        // The copies mean later merges into this builder never show up in a container already
        // built.
        container.items = Collections.unmodifiableList(new ArrayList(this.items));
        container.values = Collections.unmodifiableList(new ArrayList(this.values));
        return container;
    }

    @Override
    public final AbstractMessage mergeFromStream(CodedInput input, ExtensionRegistry extensions) throws ParseFailure {
        // The whole container is parsed first, so a ParseFailure leaves this builder unchanged.
        mergeMessage(new ProtoContainer(input, extensions));
        return this;
    }

    @Override
    public final AbstractMessage mergeFromBytes(ProtoExtensionFactory other) {
        mergeMessage((ProtoContainer) other);
        return this;
    }
}
