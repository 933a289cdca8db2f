/*
 * Exception tied to the Closeable it concerns, passed with its message to the base.
 */
package unnamed;

import java.io.Closeable;

public final class CloseableFailure extends ReferenceChainException {
    public CloseableFailure(Closeable targetObject, String message) {
        super(targetObject, message);
    }
}
