/*
 * Joins a queue of readable chunks into one chunk whose readable size is the sum of theirs, and
 * serves every read by draining chunks from the front. All reads funnel through readWith, which
 * feeds each front chunk to a small handler object and moves to the next chunk once one is empty.
 * Between mark() and reset(), drained chunks go to a second queue instead of being closed, so
 * reset() can rewind them and restore the original order. Each chunk that becomes the head while
 * marked is itself marked.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;
import java.util.ArrayDeque;
import java.util.Iterator;

public final class BufferChain extends ReadableChunk {
   /**
    * Handler used by readUnsignedByte for a single byte; the four below back skipBytes, readBytes,
    * readInto and writeTo, in that order.
    */
   public static final CacheKey byteReader = new CacheKey(1);
   public static final DozeHelper segmentReader = new DozeHelper(1);
   public static final ByteArrayReader bytesReader = new ByteArrayReader(1);
   public static final ByteBufferReader byteBufferReader = new ByteBufferReader(2);
   public static final CacheKey outputStreamWriter = new CacheKey(2);
   public final ArrayDeque segments;
   /**
    * Set by mark() and never cleared, so after the first mark every drained chunk is retained for
    * reset().
    */
   public boolean reading;
   // chunks consumed since mark(), kept so that reset() can put them back
   public ArrayDeque readSegments;
   /**
    * Total readable bytes across the queue. Reads lower it and append or reset raise it, and
    * readWith relies on it matching the chunks.
    */
   public int size;

   public BufferChain() {
      new ArrayDeque(2);
      this.segments = new ArrayDeque();
   }

   public BufferChain(int capacity) {
      new ArrayDeque(2);
      this.segments = new ArrayDeque(capacity);
   }

   @Override
   public final int readableBytes() {
      return this.size;
   }

   @Override
   public final void reset() {
      if(!this.reading) {
         throw new InvalidMarkException();
      } else {
         ArrayDeque segments = this.segments;
         ReadableChunk chunk = (ReadableChunk)segments.peek();
         if(chunk != null) {
            // Only the head can be partly read since the mark, so its growth after reset is added
            // to the total; e.g. a head with 3 of 8 bytes left adds 5.
            int before = chunk.readableBytes();
            chunk.reset();
            before = this.size + chunk.readableBytes() - before;
            this.size = before;
         }

         while(true) {
            // Chunks were retained oldest first, so popping from the end and pushing each to the
            // front rebuilds the original order.
            chunk = (ReadableChunk)this.readSegments.pollLast();
            if(chunk == null) {
               return;
            }

            chunk.reset();
            segments.addFirst(chunk);
            int current = this.size;
            this.size = chunk.readableBytes() + current;
         }
      }
   }

   @Override
   public final void skipBytes(int length) {
      this.readWithHandler(segmentReader, length, (Object)null, 0);
   }

   @Override
   public final void mark() {
      try {
         ArrayDeque readSegments = this.readSegments;
         ArrayDeque segments = this.segments;
         // The retained queue is created only on the first mark, with capacity capped at 16.
         if(readSegments == null) {
            this.readSegments = new ArrayDeque(Math.min(segments.size(), 16));
         }

         // Chunks kept for an earlier mark can no longer be rewound to, so they are closed here.
         while(!this.readSegments.isEmpty()) {
            ((ReadableChunk)this.readSegments.remove()).close();
         }

         this.reading = true;
         ReadableChunk first = (ReadableChunk)segments.peek();
         if(first != null) {
            first.mark();
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   public final void close() {
      try {
         ArrayDeque segments = this.segments;
         while(!segments.isEmpty()) {
            ((ReadableChunk)segments.remove()).close();
         }

         if(this.readSegments != null) {
            while(!this.readSegments.isEmpty()) {
               ((ReadableChunk)this.readSegments.remove()).close();
            }
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   public final boolean markSupported() {
      // True only if every chunk supports marking; an empty chain reports true.
      Iterator iterator = this.segments.iterator();

      ReadableChunk chunk;
      do {
         if(!iterator.hasNext()) {
            return true;
         }

         chunk = (ReadableChunk)iterator.next();
      } while(chunk.markSupported());

      return false;
   }

   public final void append(ReadableChunk chunk) {
      boolean markFirst;
      // Decided before adding: if a mark is active and the queue was empty, the new head must be
      // marked so reset() can rewind it.
      if(this.reading && this.segments.isEmpty()) {
         markFirst = true;
      } else {
         markFirst = false;
      }

      // Another chain is flattened: its chunks and its size move here, its size is zeroed, and it
      // is then closed with an empty queue.
      if(!(chunk instanceof BufferChain)) {
         this.segments.add(chunk);
         int current = this.size;
         this.size = chunk.readableBytes() + current;
      } else {
         BufferChain other = (BufferChain)chunk;

         while(!other.segments.isEmpty()) {
            this.segments.add((ReadableChunk)other.segments.remove());
         }

         this.size += other.size;
         other.size = 0;
         other.close();
      }

      if(markFirst) {
         ((ReadableChunk)this.segments.peek()).mark();
      }

   }

   @Override
   public final ReadableChunk readChunk(int length) {
      if(length <= 0) {
         return EmptyChunk.INSTANCE;
      } else {
         this.checkReadable(length);
         // The whole length is deducted up front after checkReadable; the loop below then takes it
         // chunk by chunk.
         this.size -= length;
         ReadableChunk result = null;
         BufferChain chain = null;

         do {
            ArrayDeque segments = this.segments;
            ReadableChunk head = (ReadableChunk)segments.peek();
            int headBytes = head.readableBytes();
            ReadableChunk part;
            // With chunks of 4, 4 and 4 bytes and length 10, the first two heads are taken whole,
            // then 2 bytes are sliced off the third, which stays at the head with 2 bytes.
            if(headBytes > length) {
               part = head.readChunk(length);
               length = 0;
            } else {
               // While marked, the head's bytes are copied out rather than the head being removed,
               // so it can be kept for reset(); otherwise the head itself is handed to the caller.
               if(this.reading) {
                  part = head.readChunk(headBytes);
                  this.advanceChunk();
               } else {
                  part = (ReadableChunk)segments.poll();
               }

               length -= headBytes;
            }

            if(result == null) {
               result = part;
            } else {
               if(chain == null) {
                  // Several parts are wrapped in a new chain, sized for the remaining chunks
                  // (capped at 16) if more bytes are still needed, or for 2 otherwise.
                  chain = new BufferChain(length != 0 ? Math.min(segments.size() + 2, 16) : 2);
                  chain.append(result);
                  result = chain;
               }

               chain.append(part);
            }
         } while(length > 0);

         return result;
      }
   }

   /**
    * Called when the head is used up. While marked, the head moves to the retained queue and the
    * new head is marked; otherwise it is closed. A head must exist, and callers only call it after
    * seeing one.
    */
   public final void advanceChunk() {
      try {
         boolean reading = this.reading;
         ArrayDeque segments = this.segments;
         if(reading) {
            this.readSegments.add((ReadableChunk)segments.remove());
            ReadableChunk next = (ReadableChunk)segments.peek();
            if(next != null) {
               next.mark();
            }
         } else {
            ((ReadableChunk)segments.remove()).close();
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public final int readWith(ChunkConsumer consumer, int length, Object dest, int value) throws IOException {
      this.checkReadable(length);
      ArrayDeque segments = this.segments;
      // An empty head left from an earlier read is dropped first, so the handler is not handed a
      // zero-length chunk.
      if(!segments.isEmpty() && ((ReadableChunk)segments.peek()).readableBytes() == 0) {
         this.advanceChunk();
      }

      while(length > 0 && !segments.isEmpty()) {
         ReadableChunk chunk = (ReadableChunk)segments.peek();
         int count = Math.min(length, chunk.readableBytes());
         // The handler's return value is threaded into the next call, so handlers can carry a
         // position or result across chunks, such as the byte that readUnsignedByte returns.
         value = consumer.read(chunk, count, dest, value);
         length -= count;
         this.size -= count;
         if(((ReadableChunk)segments.peek()).readableBytes() == 0) {
            this.advanceChunk();
         }
      }

      // Reached only if the queue runs out before length is met, meaning size disagreed with the
      // chunks.
      if(length > 0) {
         throw new AssertionError("Failed executing read operation");
      } else {
         return value;
      }
   }

   @Override
   public final void readBytes(int offset, int length, byte[] dest) {
      this.readWithHandler(bytesReader, length, dest, offset);
   }

   /**
    * An IOException from a handler is turned into an AssertionError; writeTo calls readWith
    * directly, so its stream failures still surface as IOException.
    */
   public final int readWithHandler(ChunkReader reader, int length, Object dest, int value) {
      try {
         length = this.readWith(reader, length, dest, value);
         return length;
      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }

   @Override
   public final void writeTo(OutputStream stream, int length) throws IOException {
      this.readWith(outputStreamWriter, length, stream, 0);
   }

   @Override
   public final void readInto(ByteBuffer buffer) {
      this.readWithHandler(byteBufferReader, buffer.remaining(), buffer, 0);
   }

   @Override
   public final int readUnsignedByte() {
      return this.readWithHandler(byteReader, 1, (Object)null, 0);
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
