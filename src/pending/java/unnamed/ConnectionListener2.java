package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectionListener2 {
    public static final sT DEFAULT = new sT();

    public abstract void onMessage(KT message);

    /**
     * The default does nothing beyond the Intrinsics.checkNotNullParameter checks on both arguments; override it to react.
     */
    public void onConnected(BT connection, QL0 settings) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Intrinsics.checkNotNullParameter(settings, "settings");
    }
}
