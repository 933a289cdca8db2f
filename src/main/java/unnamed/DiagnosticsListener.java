/*
 * Has a single method, so a lambda can implement it.
 */
package unnamed;

import java.io.Serializable;

/**
 * Told the result code, and any detail, of an install step.
 */
public interface DiagnosticsListener {
    void onResult(int resultCode, Serializable detail);
}
