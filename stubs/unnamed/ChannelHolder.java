/*
 * Stand-in for a Google Play services connection (not served by Maven Central) whose sink is told
 * the results of connection attempts.
 */
package unnamed;

public class ChannelHolder {
    public interface ResultSink {
        void send(Bundle2 result);
    }

    public final ResultSink sink;

    public ChannelHolder(ResultSink sink) {
        this.sink = sink;
    }
}
