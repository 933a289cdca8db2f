/*
 * Passes a connection result, or SUCCESS when the task finishes, to the held client's callback
 * field.
 */
package unnamed;

public final class ClientDisconnectTask extends ClientCallbackHolder {
    public final com.google.android.gms.common.internal.a client;

    public ClientDisconnectTask(com.google.android.gms.common.internal.a client, int n) {
        super(client, n, null);
        this.client = client;
    }

    @Override
    public final void onEvent(Bundle2 connectionResult) {
        com.google.android.gms.common.internal.a client = this.client;
        client.getClass();
        // The result is handed to client.i.t unchanged.
        client.i.t(connectionResult);
        System.currentTimeMillis();
    }

    @Override
    public final boolean finish() {
        // Finishing always reports SUCCESS and always returns true.
        this.client.i.t(Bundle2.SUCCESS);
        return true;
    }
}
