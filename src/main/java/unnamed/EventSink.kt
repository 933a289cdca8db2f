package unnamed

/** The receiver a call result is attached to. */
interface EventSink
