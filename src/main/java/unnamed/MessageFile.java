/*
 * Pairs a Context with a file name, both set once in the constructor; nothing here opens the file.
 */
package unnamed;

import android.content.Context;

/**
 * The private file a message (the shown-campaigns batch) is stored in.
 */
public final class MessageFile {
    public final Context context;
    public final String fileName;

    public MessageFile(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
