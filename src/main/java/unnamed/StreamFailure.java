/*
 * Checked IOException subtype, constructible with or without a detail message.
 */
package unnamed;

import java.io.IOException;

public class StreamFailure extends IOException {
    public StreamFailure() {}

    public StreamFailure(final String message) {
        super(message);
    }
}
