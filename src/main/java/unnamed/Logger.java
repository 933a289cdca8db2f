/*
 * A static facade over Logger2 with its own shorter set of spellings. Every log method forwards to
 * Logger2's root tree or to its tag method, so both classes log through the same planted trees.
 * Besides logging, it offers a null check that throws.
 */
package unnamed;

/** Another name the callers use for the Logger2 logging facade; every call goes to Logger2. */
public final class Logger {
    /**
     * This is the same object as Logger2.rootTree, so logging through it is the same as logging
     * through Logger2.
     */
    public static final LogTree instance = Logger2.rootTree;

    /** Throws NullPointerException naming the value when it is null. */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            // The message is built from the given name: for example, the name "note" gives "note
            // must not be null".
            throw new NullPointerException(name + " must not be null");
        }
    }

    private Logger() {
    }

    /**
     * This returns Logger2's root tree after tagging, so Logger.tag("X").debug(...) logs with the
     * tag.
     */
    public static LogTree tag(String tag) { return Logger2.tag(tag); }

    public static void verbose(String message, Object... args) { Logger2.rootTree.verbose(message, args); }
    public static void debug(String message, Object... args) { Logger2.rootTree.debug(message, args); }
    /**
     * log and d are further spellings of debug; warning and e likewise stand for warn and error.
     */
    public static void log(String message, Object... args) { Logger2.rootTree.debug(message, args); }
    public static void d(String message, Object... args) { Logger2.rootTree.debug(message, args); }
    public static void d(Throwable t, String message, Object... args) { Logger2.rootTree.logThrowableWithMessage(t, message, args); }
    public static void info(String message, Object... args) { Logger2.rootTree.info(message, args); }
    public static void warn(String message, Object... args) { Logger2.rootTree.warn(message, args); }
    public static void warning(String message, Object... args) { Logger2.rootTree.warn(message, args); }
    public static void error(String message, Object... args) { Logger2.rootTree.error(message, args); }
    public static void e(String message, Object... args) { Logger2.rootTree.error(message, args); }
    /**
     * Logs the throwable alone, with no message.
     */
    public static void exception(Throwable t) { Logger2.rootTree.logThrowable(t); }
}
