/*
 * Mutable value object of four flags, a status code, two millisecond timestamps and a Snapshot,
 * with equals and hashCode computed over those fields. The no-argument constructor starts status
 * at 1, both timestamps at -1 and a fresh Snapshot. The int constructor leaves every field unset,
 * and the static block uses it to build DEFAULT with those same starting values.
 */
package unnamed;

import java.util.HashSet;

public final class SyncState {
    public static final SyncState DEFAULT;
    public boolean enabled;
    public Snapshot details;
    public long lastSeenMillis;
    public long lastSentMillis;
    public boolean paused;
    public int status;
    public boolean verified;
    public boolean active;

    public SyncState() {
        status = 1;
        lastSeenMillis = -1;
        lastSentMillis = -1;
        details = new Snapshot();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other != null) {
            Class type = other.getClass();
            // Equality requires the exact class, compares the scalar fields first, and compares
            // details last with Snapshot.equals.
            if (type == SyncState.class) {
                SyncState that = (SyncState) other;
                if (enabled != that.enabled) {
                    return false;
                }

                if (paused != that.paused) {
                    return false;
                }

                if (active != that.active) {
                    return false;
                }

                if (verified != that.verified) {
                    return false;
                }

                if (lastSeenMillis != that.lastSeenMillis) {
                    return false;
                }

                if (lastSentMillis != that.lastSentMillis) {
                    return false;
                }

                if (status != that.status) {
                    return false;
                }

                return details.equals(that.details);
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = (((((EnumCodes.hashOf(status) * 31 + (enabled ? 1 : 0)) * 31 + (paused ? 1 : 0)) * 31 + (active ? 1 : 0)) * 31 + (verified ? 1 : 0)) * 31);
        long lastSeen = lastSeenMillis;
        long lastSent = lastSentMillis;
        // Each long is folded to an int as high word xor low word, as Long.hashCode does. The
        // starting value -1 folds to 0: 0xFFFFFFFFFFFFFFFF xor 0x00000000FFFFFFFF is
        // 0xFFFFFFFF00000000, whose low 32 bits are zero.
        return details.contents.hashCode() + ((result + (int) (lastSeen ^ lastSeen >>> 32)) * 31 + (int) (lastSent ^ lastSent >>> 32)) * 31;
    }

    // Leaves every field at its Java default.
    public SyncState(int ignored) {}

    static {
        Snapshot snapshot = new Snapshot();
        SyncState state = new SyncState(0);
        state.status = 1;
        state.lastSeenMillis = -1L;
        state.lastSentMillis = -1L;
        new HashSet<>();
        state.enabled = false;
        state.paused = false;
        state.status = 1;
        state.active = false;
        state.verified = false;
        state.details = snapshot;
        state.lastSeenMillis = -1L;
        state.lastSentMillis = -1L;
        DEFAULT = state;
    }
}
