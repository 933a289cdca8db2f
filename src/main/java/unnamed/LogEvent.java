package unnamed;

/** A batch of log events sent in one request; LogRequest is the value type. */
public abstract class LogEvent {
}
