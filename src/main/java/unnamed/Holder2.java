package unnamed;

import androidx.core.util.Consumer;

/**
 * The reply side of a background request: takes its result on the handler's thread.
 */
public abstract class Holder2 implements Consumer<Object> {
}
