/*
 * An immutable triple of row id, context key and event, as loadEvents builds it; toIdList reads
 * only its id.
 */
package unnamed;

/** A stored event with its row id and the context it was stored under. */
public final class EventRecord {
    public final long id;
    public final ContextKey context;
    public final Event event;

    public EventRecord(long id, ContextKey context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
