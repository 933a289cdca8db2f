/*
 * A named task that, when run, sends a reset with code 9 for one stream through its owner's writer
 * and then drops that stream from the owner's stream table. The two constructors differ only in
 * mode, which decides whether the stored headers are null-checked as response or request headers;
 * the reset itself is the same in both branches. The removal happens while holding the owner's
 * lock, so it is serialised with other code synchronized on the owner.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StreamResetTask extends BaseTask {

    public final int mode; // 0 — заголовки ответа, иначе — заголовки запроса
    public final FileStore owner;
    public final int streamId;
    public final List headers;

    public StreamResetTask(String name, FileStore owner, int streamId, List headers, boolean finished) {

        super(name, true);
        mode = 0;
        this.owner = owner;
        this.streamId = streamId;
        this.headers = headers;
    }

    public StreamResetTask(String name, FileStore owner, int streamId, List headers) {

        super(name, true);
        mode = 1;
        this.owner = owner;
        this.streamId = streamId;
        this.headers = headers;
    }

    @Override
    public final long rejectStream() {

        switch (mode) {
            case 0:

                FileStore comparer = owner;
                TypeCheckerContext responseHeaders_ = comparer.typeCheckerContext;
                List headers;
                headers = this.headers;
                // Calling getClass throws NullPointerException if the owner's context is null,
                // before any reset is sent.
                responseHeaders_.getClass();
                Intrinsics.checkNotNullParameter(headers, "responseHeaders");
                try {

                    // If the write throws IOException, the stream is left in the table.
                    owner.writer.resetStream(streamId, 9);
                    FileStore comparer2 = owner;
                    synchronized (comparer2) {

                        owner.streams.remove(streamId);
                    }

                } catch (IOException e) {
                    return -1;
                }
                // The return value is -1 whether or not the reset was written.
                return -1;

            default:
                FileStore comparer3 = owner;
                TypeCheckerContext responseHeaders2_ = comparer3.typeCheckerContext;
                List headers2;
                headers2 = this.headers;
                responseHeaders2_.getClass();
                // Same steps as the response branch; only the name used in the null-check message
                // differs.
                Intrinsics.checkNotNullParameter(headers2, "requestHeaders");
                try {
                    owner.writer.resetStream(streamId, 9);
                    FileStore comparer2 = owner;
                    synchronized (comparer2) {
                        owner.streams.remove(streamId);
                    }
                } catch (IOException e) {
                    return -1;
                }
                return -1;
        }
    }
}
