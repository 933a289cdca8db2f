/*
 * The base for Logger2's trees. Every public call leads into prepareLog, which takes and clears
 * this thread's one-shot tag and formats the message with its arguments. It then appends the
 * throwable's stack trace and passes the result to the subclass's log.
 */
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

/**
 * A log tree planted into Logger2 (the app's Timber forest): formats each call and hands it to
 * log(priority, tag, message, t), which each tree implements. The tag set through Logger2.tag()
 * applies to the next call made on this thread.
 */
public abstract class LogTree extends timber.log.Timber.Tree {
    /**
     * Kept per thread, so a tag set on one thread never reaches a call made on another.
     */
    public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

    @Override
    public abstract void log(int priority, String tag, String message, Throwable t);

    public void verbose(String message, Object... args) {
        prepareLog(Log.VERBOSE, null, message, args);
    }

    public void debug(String message, Object... args) {
        prepareLog(Log.DEBUG, null, message, args);
    }

    public void info(String message, Object... args) {
        prepareLog(Log.INFO, null, message, args);
    }

    public void warn(String message, Object... args) {
        prepareLog(Log.WARN, null, message, args);
    }

    public void error(String message, Object... args) {
        prepareLog(Log.ERROR, null, message, args);
    }

    public void logThrowable(Throwable t) {
        prepareLog(Log.ERROR, t, null);
    }

    public void logThrowableWithMessage(Throwable t, String format, Object... args) {
        prepareLog(Log.ERROR, t, format, args);
    }

    public void logSqlException(SQLException e, Object... args) {
        // The message is null, so the args are not used and only the stack trace is logged.
        prepareLog(Log.ERROR, e, null, args);
    }

    public void wtf(Object... args) {
        // Only the first argument is logged, through String.valueOf and with no formatting. With
        // no arguments the message is null, and prepareLog drops the call.
        prepareLog(Log.ASSERT, null, args.length > 0 ? String.valueOf(args[0]) : null);
    }

    /** Tagged calls: Logger2.tag(name).log(...). */
    public void log(String message, Object... args) {
        debug(message, args);
    }

    public void error(Throwable t, Object... args) {
        logThrowableWithMessage(t, null, args);
    }

    public void v(String message, Object... args) {
        verbose(message, args);
    }

    public void e(Throwable t, String message, Object... args) {
        logThrowableWithMessage(t, message, args);
    }

    protected final void prepareLog(int priority, Throwable t, String message, Object... args) {
        String tag = explicitTag.get();
        if (tag != null) {
            // Cleared as soon as it is read, so the tag applies to exactly one call, even if that
            // call logs nothing.
            explicitTag.remove();
        }
        // An empty message counts as none, so error("") with no throwable logs nothing.
        if (message != null && message.isEmpty()) {
            message = null;
        }
        if (message == null) {
            if (t == null) {
                return;
            }
            message = stackTrace(t);
        } else {
            if (args != null && args.length > 0) {
                // Formatting happens only when there are arguments, so a % in a message without
                // arguments is kept as it is. For example, "%d%%" with 5 gives "5%".
                message = String.format(message, args);
            }
            if (t != null) {
                // The message and the stack trace are joined by a newline, and t is still passed
                // on separately.
                message = message + "\n" + stackTrace(t);
            }
        }
        log(priority, tag, message, t);
    }

    private static String stackTrace(Throwable t) {
        // This is only the starting capacity; the writer grows as the trace needs.
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
