/*
 * Holds immutable Options and a deleted flag; callers run ensureInitialized before use, and it
 * throws IllegalStateException once the flag is set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's messaging identity: its options (app id, project id), usable until deleted.
 */
public final class MessageProxy {
    public static final class Options {
        public final String appId;
        public final String projectId;

        public Options(String appId, String projectId) {
            this.appId = appId;
            this.projectId = projectId;
        }
    }

    public final Options options;
    /**
     * AtomicBoolean makes the flag, once set on one thread, visible to ensureInitialized on any
     * other; it starts false.
     */
    public final AtomicBoolean deleted = new AtomicBoolean();

    public MessageProxy(Options options) {
        this.options = options;
    }

    public void ensureInitialized() {
        if (deleted.get()) {
            throw new IllegalStateException("The messaging app was deleted");
        }
    }
}
