/*
 * Yields one ClassInfo per compute call from a stream described by StreamConfig, keeping index,
 * offset and the previous entry between calls so each call resumes where the last one stopped.
 */
package unnamed;

import java.util.List;

public final class StreamCursor extends LazyTask {
    public final StreamConfig config;
    public int index;
    public ListBackedEntry previous;
    public int offset;

    public StreamCursor(StreamConfig config, TaggedHolder completion, int initialState) {
        super(initialState, completion);
        this.config = config;
    }

    // Stops once the limit is passed; with skipDuplicates, entries equal to the previous one are skipped.
    @Override
    public final Object compute(TaggedHolder taggedHolder) {
        StreamConfig config;
        ClassInfo classInfo;
        ListBackedEntry previous;
        ListBackedEntry current;
        do {
            // index counts skipped duplicates too, so with limit 2 and a second item equal to the
            // first, the third increment reaches 3 and ends the stream.
            int i = ++this.index;
            config = this.config;
            StreamSettings settings = config.settings;
            if (i > settings.limit) {
                // Sets state to 3 and returns null instead of an item.
                this.state = 3;
                return null;
            }
            int base = this.offset;
            classInfo = new ClassInfo(settings.header, taggedHolder, settings, base, config.dataReader, config.tableReader);
            previous = this.previous;
            String name = settings.getName();
            String tag = classInfo.getTag();
            List list = classInfo.getList();
            String label = classInfo.getLabel();
            current = this.previous = new ListBackedEntry(name, tag, label, list);
            // Advances to where this item ended so the next iteration or call reads after it.
            this.offset = classInfo.nextOffset;
        } while (config.skipDuplicates && previous != null && previous.equals(current));
        return classInfo;
    }
}
