/*
 * One class backs three unrelated callers, told apart by kind: a shared instance whose log calls
 * do nothing, a mutable value slot, and a comparison chain. createTag is the only logging method
 * here that computes anything.
 */
package unnamed;

/**
 * Three small roles under the name their callers use: the work scheduler's logger (get,
 * getInstance, createTag and the log calls whose messages the build left out), a licence
 * policy's last server answer (value; kind 13) and a comparison chain (result, compare; kind 4).
 */
public final class Logger3 {
    /**
     * get and getInstance both return this one instance, whose kind is 0.
     */
    private static final Logger3 INSTANCE = new Logger3(0, (byte) 0);
    private static final int MAX_TAG_LENGTH = 23;

    public final int kind;
    public int value;
    public int result;

    public Logger3(int kind, byte unused) {
        // The byte argument is ignored.
        this.kind = kind;
    }

    public static Logger3 get() {
        return INSTANCE;
    }

    public static Logger3 getInstance() {
        return INSTANCE;
    }

    /** "WM-" and the name, cut to the 23 characters Android allows for a log tag. */
    public static String createTag(String name) {
        String tag = "WM-" + name;
        // For example, the name "Scheduler" gives "WM-Scheduler", 12 characters, which is kept
        // whole; a 25-character name gives 28 characters, cut to the first 23.
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    /** The first unequal pair decides; later pairs are not compared. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Logger3 compare(Object left, Object right) {
        // Once result is nonzero it stays: compare(1,1).compare(2,5).compare(9,0) ends with the
        // negative result of 2 against 5. left must be Comparable, or the cast throws
        // ClassCastException.
        if (result == 0) {
            result = ((Comparable) left).compareTo(right);
        }
        return this;
    }

    // Log calls whose message and tag were left out of the build: nothing remains to write.
    public void debug() {
    }

    public void flush() {
    }

    public void ensureInit() {
    }
}
