/*
 * Task that drains a SinkState's pending buffer into its underlying sink. Kind 0 moves only the
 * complete segments and settles the queued control-frame count; any other kind moves the whole
 * buffer and then flushes the sink. Data is copied out while holding the owner's lock and written
 * after the lock is released, so sink I/O never runs under the lock.
 */
package unnamed;

public final class FlushTask extends TaskRunnable {
  public final int kind;
  public final SinkState owner;

  public FlushTask(final SinkState owner, int kind) {
    super(0, owner);
    this.kind = kind;
    this.owner = owner;
    Tracer.linkOut();
  }

  @Override
  public final void writeData() {
    switch (this.kind) {
      case 0: {
        // Writes the complete segments of the pending buffer.
        Buffer sink2 = new Buffer();
        Tracer.startTask();
        TraceImpl impl;
        try {
          impl = Tracer.impl;
          impl.getClass();
          SinkState state;
          int controlFrames;
          synchronized (this.owner.lock) {
            Buffer buffer = this.owner.buffer;
            sink2.write(buffer, buffer.completeSegmentByteCount());
            state = this.owner;
            state.writePending = false;
            // The count is snapshotted together with the data it belongs to, so frames queued
            // during the write are kept. For example, 3 snapshotted and 2 added meanwhile leaves 2
            // after the subtraction.
            controlFrames = state.queuedControlFrames;
          }
          state.sink.write(sink2, sink2.size);
          synchronized (this.owner.lock) {
            this.owner.queuedControlFrames -= controlFrames;
          }
        } catch (Throwable e) {
          try {
            Tracer.impl.getClass();
          } catch (Throwable suppressed) {
            // A tracing failure during error handling is attached as suppressed, so the original
            // exception is the one that propagates.
            e.addSuppressed(suppressed);
          }
          throw e;
        }
        impl.getClass();
        return;
      }
      default: {
        // Writes the whole pending buffer and flushes the sink.
        Buffer sink2 = new Buffer();
        Tracer.startTask();
        TraceImpl impl;
        try {
          impl = Tracer.impl;
          impl.getClass();
          SinkState state;
          synchronized (this.owner.lock) {
            Buffer buffer = this.owner.buffer;
            sink2.write(buffer, buffer.size);
            state = this.owner;
            state.flushPending = false;
          }
          state.sink.write(sink2, sink2.size);
          this.owner.sink.flush();
        } catch (Throwable e) {
          try {
            Tracer.impl.getClass();
          } catch (Throwable suppressed) {
            e.addSuppressed(suppressed);
          }
          throw e;
        }
        impl.getClass();
        return;
      }
    }
  }
}
