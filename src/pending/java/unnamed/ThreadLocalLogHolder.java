/*
 * Provides a Logger named after this class and one shared ThreadLocal, both created once when the
 * class loads.
 */
package unnamed;

import java.util.logging.Logger;

public final class ThreadLocalLogHolder extends StorageBase {

  public static final Logger logger = Logger.getLogger(ThreadLocalLogHolder.class.getName());

  public static final ThreadLocal threadLocalHolder = new ThreadLocal<>();
}
