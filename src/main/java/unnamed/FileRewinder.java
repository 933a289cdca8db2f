/*
 * A single method that returns a ParcelFileDescriptor set back to its start.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

/**
 * Gives a file descriptor back positioned at its start.
 */
public interface FileRewinder {
    ParcelFileDescriptor getValue();
}
