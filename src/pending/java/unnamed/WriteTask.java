/*
 * Writes the task's value at its position through the FileStore's writer. An IOException is passed
 * to the store's fail method instead of being thrown, and execute returns -1 in both cases.
 */
package unnamed;

import java.io.IOException;

public final class WriteTask extends BaseTask {
    public WriteTask(String name, FileStore fileStore, int position, long value) {
        super(name, true);
        this.owner = fileStore;
        this.position = position;
        this.value = value;
    }

    @Override
    public final long execute() {
        FileStore rf = this.owner;
        try {
            int pos = this.position;
            rf.writer.writeUpdate(pos, this.value);
        } catch (IOException e) {
            rf.fail(e);
        }
        return -1L;
    }

    public final int position;
    public final long value;
    public final FileStore owner;
}
