package unnamed;

import android.os.IInterface;

/**
 * Binder interface for result receivers.
 */
public interface IResultReceiver extends IInterface {
  /**
   * The '$' signs become dots when the class loads. Both binder ends must use this exact string.
   */
  static final java.lang.String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
