/*
 * A value holder pairing a fixed messaging provider with Android client details, with value-based
 * equals, hashCode and toString over those two fields.
 */
package unnamed;

public final class ClientInfo extends ClientInfo2 {
    public final AndroidClientInfo androidClientInfo;
    /**
     * Always ANDROID_FIREBASE, so in practice equality between two instances turns on
     * androidClientInfo alone.
     */
    public final MessagingProvider clientType = MessagingProvider.ANDROID_FIREBASE;

    public ClientInfo(AndroidClientInfoImpl androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientInfo2) {
            ClientInfo2 clientInfo2 = (ClientInfo2) obj;
            MessagingProvider messagingProvider = this.clientType;
            // Each field compares null-safely: two nulls match, otherwise the field's own equals
            // decides.
            if (messagingProvider == null ? ((ClientInfo) clientInfo2).clientType == null : messagingProvider.equals(((ClientInfo) clientInfo2).clientType)) {
                AndroidClientInfo androidClientInfo = this.androidClientInfo;
                if (androidClientInfo == null ? ((ClientInfo) clientInfo2).androidClientInfo == null : androidClientInfo.equals(((ClientInfo) clientInfo2).androidClientInfo)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        MessagingProvider messagingProvider = this.clientType;
        int hashCode = messagingProvider == null ? 0 : messagingProvider.hashCode();
        AndroidClientInfo androidClientInfo = this.androidClientInfo;
        // Mixes the hashes as ((h1 ^ 1000003) * 1000003) ^ h2, with a null field counting as 0, so
        // objects that are equal by equals get equal hashes.
        return (androidClientInfo != null ? androidClientInfo.hashCode() : 0) ^ ((hashCode ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
