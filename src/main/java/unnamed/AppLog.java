/*
 * Static shortcuts that forward each call unchanged to Logger2.rootTree, or to Logger2.tag for a
 * tagged tree, so callers need not hold a tree. Several names share one level: debug, log and d go
 * to debug; info, i and notice go to info; error, e and logError go to error; exception,
 * logException and error(Throwable) go to logThrowable.
 */
package unnamed;

/** Another name the callers use for the Logger2 logging facade; every call goes to Logger2. */
public final class AppLog {
    /**
     * Both fields copy Logger2.rootTree once, when this class initializes, while the methods read
     * it again on every call.
     */
    public static final LogTree tree = Logger2.rootTree;
    public static final LogTree logger = Logger2.rootTree;

    /**
     * Passes the arguments straight to rootTree.wtf, with no message string of their own.
     */
    public static void unexpected(Object... args) { Logger2.rootTree.wtf(args); }

    private AppLog() {
    }

    public static LogTree tag(String tag) { return Logger2.tag(tag); }

    public static void debug(String message, Object... args) { Logger2.rootTree.debug(message, args); }
    public static void log(String message, Object... args) { Logger2.rootTree.debug(message, args); }
    public static void d(String message, Object... args) { Logger2.rootTree.debug(message, args); }
    public static void info(String message, Object... args) { Logger2.rootTree.info(message, args); }
    public static void i(String message, Object... args) { Logger2.rootTree.info(message, args); }
    public static void notice(String message, Object... args) { Logger2.rootTree.info(message, args); }
    public static void warn(String message, Object... args) { Logger2.rootTree.warn(message, args); }
    /**
     * This overload takes a throwable, so it goes to logThrowableWithMessage instead of warn.
     */
    public static void warn(Throwable t, String message, Object... args) { Logger2.rootTree.logThrowableWithMessage(t, message, args); }
    public static void error(String message, Object... args) { Logger2.rootTree.error(message, args); }
    public static void error(Throwable t) { Logger2.rootTree.logThrowable(t); }
    public static void e(String message, Object... args) { Logger2.rootTree.error(message, args); }
    public static void logError(String message, Object... args) { Logger2.rootTree.error(message, args); }
    public static void exception(Throwable t) { Logger2.rootTree.logThrowable(t); }
    public static void logException(Throwable t) { Logger2.rootTree.logThrowable(t); }
}
