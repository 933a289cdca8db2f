/*
 * A queued task that hands a connection event to the connection's listener. Mode 0 passes peer
 * settings unwrapped from an ObjectHolder, and any other mode passes an incoming stream. If the
 * listener throws an IOException on the stream path, the failure is logged under the connection's
 * name and the stream is closed with error code 2, and a failure while closing is ignored.
 */
package unnamed;

import java.io.IOException;

public final class Http2ListenerTask extends QueuedTask {
    public final Object target;
    public final Http2Connection connection;
    public final int mode;

    public Http2ListenerTask(String str, Http2Connection connection, Object httpConnection, int i) {
        super(str, true);
        this.mode = i;
        this.connection = connection;
        this.target = httpConnection;
    }

    @Override
    public final long execute() {
        switch (this.mode) {
            case 0:
                // For mode 0 the target must be an ObjectHolder whose value is a PeerSettings, or
                // the casts throw.
                this.connection.listener.onSettings(this.connection, (PeerSettings) ((ObjectHolder) this.target).value);
                break;
            default:
                try {
                    // the listener may throw an IOException it does not declare
                    if (false) {
                        throw (IOException) null;
                    }
                    this.connection.listener.onStream((IncomingStream) this.target);
                    break;
                } catch (IOException e) {
                    String str = "Http2Connection.Listener failure for " + this.connection.connectionName;
                    PlatformLog.log(4, str, e);
                    try {
                        // closing may throw an IOException it does not declare
                        if (false) {
                            throw (IOException) null;
                        }
                        ((IncomingStream) this.target).closeWithError(2, e);
                        break;
                    } catch (IOException e2) {
                        break;
                    }
                }
        }
        // Returns -1 in every mode, including after a handled failure.
        return -1;
    }
}
