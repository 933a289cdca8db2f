/*
 * Immutable holder of three long time values, compared by value across all three, with a hash and
 * a readable toString built from the same fields.
 */
package unnamed;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof StartupTime)) {
            return false;
        } else {
            StartupTime other = (StartupTime) obj;
            return epochMillis == other.epochMillis
                    && elapsedRealtime == other.elapsedRealtime
                    && uptimeMillis == other.uptimeMillis;
        }
    }


    @Override
    public int hashCode() {
        long j = this.epochMillis;
        // Each long is folded to an int by XORing its high and low 32-bit halves; for example,
        // 4294967297 (high half 1, low half 1) folds to 0. The running value starts from 1000003,
        // each field is XORed in, and the result is multiplied by 1000003 between fields. Overflow
        // wraps silently.
        int i = (((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003;
        long j2 = this.elapsedRealtime;
        int i2 = (i ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003;
        long j3 = this.uptimeMillis;
        return ((int) (j3 ^ (j3 >>> 32))) ^ i2;
    }

    @Override
    public String toString() {
        // Produces StartupTime{epochMillis=…, elapsedRealtime=…, uptimeMillis=…}. The helper
        // receives the builder, the last value and the closing brace, and returns the finished
        // string.
        return EnumSetKt.appendAndToString(new StringBuilder("StartupTime{epochMillis=").append(this.epochMillis)
                .append(", elapsedRealtime=").append(this.elapsedRealtime)
                .append(", uptimeMillis="), this.uptimeMillis, "}");
    }
}
