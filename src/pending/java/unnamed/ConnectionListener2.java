package unnamed;

public abstract class ConnectionListener2 {
    public static final sT DEFAULT = new sT();

    public abstract void onMessage(KT message);

    /**
     * The default does nothing beyond the D30.o checks on both arguments; override it to react.
     */
    public void onConnected(BT connection, QL0 settings) {
        D30.o(connection, "connection");
        D30.o(settings, "settings");
    }
}
