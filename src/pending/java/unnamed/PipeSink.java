/*
 * Buffers written bytes and forwards them to pipe in chunks. g appends to the buffer and sends
 * whenever 16384 or more bytes are held. flush sends everything with outFinished false. close
 * sends what remains with outFinished true, or makes an empty final send when nothing is buffered
 * and pipe.m is 0, unless pipe.j.a is set. emitBuffer limits each send to pipe.f minus pipe.e
 * bytes and adds the amount sent to pipe.e under the pipe's lock.
 */
package unnamed;

public final class PipeSink implements QN0 {
  public final Buffer3 buffer;
  public boolean closed;
  public final KT pipe;
  public final boolean finished;

  public PipeSink(KT pipe2, boolean finished) {
    this.pipe = pipe2;
    this.finished = finished;
    this.buffer = new Buffer3();
  }

  public final void emitBuffer(boolean outFinished) {
    long min;
    KT pipe2 = this.pipe;
    synchronized (pipe2) {
      pipe2.l.h();
      try {
        // Wait for write capacity unless finished, closed or failed.
        while (pipe2.e >= pipe2.f && !this.finished && !this.closed) {
          int errorCode;
          synchronized (pipe2) {
            errorCode = pipe2.m;
          }
          if (errorCode != 0) {
            break;
          }
          pipe2.k();
        }
      } finally {
        pipe2.l.l();
      }
      pipe2.b();
      // For example, f of 100, e of 40 and 500 buffered bytes send 60. outFinished stays true only
      // when the whole buffer fits into one send.
      min = Math.min(pipe2.f - pipe2.e, this.buffer.size);
      pipe2.e += min;
      outFinished = outFinished && min == this.buffer.size;
    }
    this.pipe.l.h();
    try {
      KT pipe3 = this.pipe;
      // The send happens after the lock on pipe is released, bracketed by the same l.h and l.l
      // calls as the wait above.
      pipe3.b.o(pipe3.a, outFinished, this.buffer, min);
    } finally {
      this.pipe.l.l();
    }
  }

  @Override
  public final void close() {
    KT pipe2 = this.pipe;
    byte[] empty = Timeouts.emptyByteArray;
    boolean noError;
    synchronized (pipe2) {
      // A second close returns at once.
      if (this.closed) {
        return;
      }
      synchronized (pipe2) {
        noError = pipe2.m == 0;
      }
    }
    KT pipe3 = this.pipe;
    // When pipe.j.a is set, nothing is sent, but the sink is still marked closed and the pipe is
    // flushed.
    if (!pipe3.j.a) {
      if (this.buffer.size > 0) {
        // Loops because a single emitBuffer call may send only part of the buffer.
        while (this.buffer.size > 0) {
          emitBuffer(true);
        }
      } else if (noError) {
        pipe3.b.o(pipe3.a, true, null, 0L);
      }
    }
    synchronized (this.pipe) {
      this.closed = true;
    }
    this.pipe.b.flush();
    this.pipe.a();
  }

  @Override
  public final void flush() {
    KT pipe2 = this.pipe;
    byte[] empty = Timeouts.emptyByteArray;
    synchronized (pipe2) {
      pipe2.b();
    }
    while (this.buffer.size > 0) {
      emitBuffer(false);
      this.pipe.b.flush();
    }
  }

  @Override
  public final yU0 timeout() {
    // The timeout is pipe.l, the same object that brackets the waits and sends in emitBuffer.
    return this.pipe.l;
  }

  @Override
  public final void g(Buffer3 source, long byteCount) {
    byte[] empty = Timeouts.emptyByteArray;
    this.buffer.write(source, byteCount);
    // Sends only while at least 16384 bytes are held; smaller amounts wait for flush or close.
    while (this.buffer.size >= 16384) {
        emitBuffer(false);
    }
  }
}
