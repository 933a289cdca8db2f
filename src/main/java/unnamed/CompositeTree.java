/*
 * Fans each level-specific log call out to every tree in the static Logger2.trees list, passing
 * the message and arguments through unchanged, in list order. The raw log(priority, tag, message,
 * throwable) entry point is not forwarded and throws instead, so callers must go through the level
 * methods.
 */
package unnamed;

import java.sql.SQLException;

// Forwards every log call to all planted trees.
public final class CompositeTree extends LogTree {
   /**
    * The shared list is read afresh on every call, so trees added or removed later take effect on
    * the next call; an exception from one tree stops the trees after it.
    */
   @Override
   public final void verbose(String message, Object... args) {
      for (LogTree logTree: Logger2.trees) {
         logTree.verbose(message, args);
      }
   }

   @Override
   public final void debug(String message, Object... args) {
      for (LogTree logTree: Logger2.trees) {
         logTree.debug(message, args);
      }
   }

   @Override
   public final void logThrowable(Throwable t) {
      for (LogTree logTree: Logger2.trees) {
         logTree.logThrowable(t);
      }
   }

   @Override
   public final void logThrowableWithMessage(Throwable t, String format, Object... args) {
      for (LogTree logTree: Logger2.trees) {
         logTree.logThrowableWithMessage(t, format, args);
      }
   }

   @Override
   public final void info(String message, Object... args) {
      for (LogTree logTree: Logger2.trees) {
         logTree.info(message, args);
      }
   }

   /**
    * Always throws AssertionError; this composite only dispatches through the named level methods,
    * each tree doing its own formatting.
    */
   @Override
   public final void log(int priority, String tag, String message, Throwable t) {
      throw new AssertionError("Missing override for log method.");
   }

   @Override
   public final void warn(String message, Object... args) {
      for (LogTree logTree: Logger2.trees) {
         logTree.warn(message, args);
      }
   }

   @Override
   public final void error(String message, Object... args) {
      for (LogTree logTree: Logger2.trees) {
         logTree.error(message, args);
      }
   }

   @Override
   public final void logSqlException(SQLException e, Object... args) {
      for (LogTree logTree: Logger2.trees) {
         logTree.logSqlException(e, args);
      }
   }

   @Override
   public final void wtf(Object... args) {
      for (LogTree logTree: Logger2.trees) {
         logTree.wtf(args);
      }
   }
}
