/*
 * The static entry point for logging. Every method forwards to rootTree, a CompositeTree, through
 * either one of its level methods or one of its two throwable methods; the name a caller uses
 * decides only which of these is hit. tag is the exception: it writes to the planted trees in
 * treeArray directly, then returns rootTree so a log call can follow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's logging facade (Timber's forest under the app's names). Each call goes to the root
 * tree, which hands it to every tree planted in {@link #trees} (Timber trees, see LogTree).
 * The many method names are the spellings the callers use; each maps to one level.
 */
public final class Logger2 {
    /**
     * This is the list of planted trees; tag reads treeArray instead, so a tree is tagged only
     * once it is in that array.
     */
    public static final List<LogTree> trees = new ArrayList<>();
    /**
     * The field is volatile so that tag, on any thread, reads the most recently assigned array;
     * with the starting empty array, tag sets no tag at all.
     */
    public static volatile LogTree[] treeArray = new LogTree[0];
    public static final LogTree rootTree = new CompositeTree();
    /**
     * Another name for rootTree, pointing to the same object.
     */
    public static final LogTree tree = rootTree;

    private Logger2() {
    }

    /** Sets a one-time tag for the next call on this thread on every planted tree. */
    public static LogTree tag(String tag) {
        for (LogTree planted : treeArray) {
            // Each planted tree gets the same tag; rootTree itself is not tagged, only returned so
            // that the call can be chained into a log call.
            planted.explicitTag.set(tag);
        }
        return rootTree;
    }

    /**
     * tagged and withTag are further spellings of tag.
     */
    public static LogTree tagged(String tag) { return tag(tag); }

    public static LogTree withTag(String tag) { return tag(tag); }

    public static void verbose(String message, Object... args) { rootTree.verbose(message, args); }
    /**
     * trace logs at verbose level.
     */
    public static void trace(String message, Object... args) { rootTree.verbose(message, args); }
    public static void debug(String message, Object... args) { rootTree.debug(message, args); }
    /**
     * log, d, a and the logDebug, logFormat, logFormatted and logMessage spellings all log at
     * debug level.
     */
    public static void log(String message, Object... args) { rootTree.debug(message, args); }
    public static void d(String message, Object... args) { rootTree.debug(message, args); }
    /**
     * With a throwable and a message, d, warn, error, logError, logException and
     * errorWithException all go to logThrowableWithMessage, so the level comes from that method,
     * not from the name.
     */
    public static void d(Throwable t, String message, Object... args) { rootTree.logThrowableWithMessage(t, message, args); }
    public static void a(String message, Object... args) { rootTree.debug(message, args); }
    public static void logDebug(String message, Object... args) { rootTree.debug(message, args); }
    public static void logFormat(String message, Object... args) { rootTree.debug(message, args); }
    public static void logFormatted(String message, Object... args) { rootTree.debug(message, args); }
    public static void logMessage(String message, Object... args) { rootTree.debug(message, args); }
    public static void info(String message, Object... args) { rootTree.info(message, args); }
    /**
     * i, infof, infoFormat, logInfo and notice all log at info level.
     */
    public static void i(String message, Object... args) { rootTree.info(message, args); }
    public static void infof(String message, Object... args) { rootTree.info(message, args); }
    public static void infoFormat(String message, Object... args) { rootTree.info(message, args); }
    public static void logInfo(String message, Object... args) { rootTree.info(message, args); }
    public static void notice(String message, Object... args) { rootTree.info(message, args); }
    public static void warn(String message, Object... args) { rootTree.warn(message, args); }
    public static void warn(Throwable t, String message, Object... args) { rootTree.logThrowableWithMessage(t, message, args); }
    /**
     * w, b, warning and logWarning all log at warn level.
     */
    public static void w(String message, Object... args) { rootTree.warn(message, args); }
    public static void b(String message, Object... args) { rootTree.warn(message, args); }
    public static void warning(String message, Object... args) { rootTree.warn(message, args); }
    public static void logWarning(String message, Object... args) { rootTree.warn(message, args); }
    public static void error(String message, Object... args) { rootTree.error(message, args); }
    /**
     * A throwable alone goes to logThrowable with no message; error, e, c, logError, logException
     * and logThrowable all take this path.
     */
    public static void error(Throwable t) { rootTree.logThrowable(t); }
    public static void error(Throwable t, String message, Object... args) { rootTree.logThrowableWithMessage(t, message, args); }
    public static void e(String message, Object... args) { rootTree.error(message, args); }
    public static void e(Throwable t) { rootTree.logThrowable(t); }
    /**
     * g logs at error level.
     */
    public static void g(String message, Object... args) { rootTree.error(message, args); }
    public static void c(Throwable t) { rootTree.logThrowable(t); }
    public static void logError(String message, Object... args) { rootTree.error(message, args); }
    public static void logError(Throwable t) { rootTree.logThrowable(t); }
    public static void logError(Throwable t, String message, Object... args) { rootTree.logThrowableWithMessage(t, message, args); }
    public static void logException(Throwable t) { rootTree.logThrowable(t); }
    public static void logException(Throwable t, String message, Object... args) { rootTree.logThrowableWithMessage(t, message, args); }
    public static void logThrowable(Throwable t) { rootTree.logThrowable(t); }
    public static void errorWithException(Throwable t, String message, Object... args) { rootTree.logThrowableWithMessage(t, message, args); }
}
