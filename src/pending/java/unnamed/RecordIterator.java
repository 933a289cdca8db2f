/*
 * For the collection, sequence and byte kinds, position counts consumed items and limit is the
 * size taken at construction. For the oat kind, position counts entries returned or skipped, while
 * limit is a byte cursor into the reader's buffer that nextDexEntry advances.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates sequentially over an indexed collection or sequence, the bytes of a
 * {@link ByteSource} or the dex entries read by a {@link ByteBufferReader2}.
 */
public final class RecordIterator implements Iterator {
  public int position;
  public int limit;
  public final int kind;
  public final Object source;

  public RecordIterator(IndexedCollection collection) {
    this.kind = 0;
    this.source = collection;
    this.position = 0;
    // The size is captured once, so elements added after construction are not iterated.
    limit = collection.size();
  }

  public RecordIterator(IndexedSequence sequence) {
    this.kind = 1;
    this.source = sequence;
    this.position = 0;
    this.limit = sequence.size();
  }

  public RecordIterator(ByteSource byteSource) {
    this.kind = 2;
    this.source = byteSource;
    this.position = 0;
    this.limit = byteSource.bytes.length;
  }

  public RecordIterator(ByteBufferReader2 reader) {
    this.kind = 3;
    this.source = reader;
    this.position = 0;
    OatHeader header = reader.header;
    int version = header.version();
    TaggedHolder holder = header.holder;
    int baseOffset = header.baseOffset;
    int dataSize;
    // The first entry's offset comes from the header. From version 127 it is read at
    // baseOffset+24. For versions 56 to 126 the value stored just before headerSize is added to
    // headerSize, so the entries start that many bytes past the header. Versions below 56 are
    // rejected.
    if (version >= 127) {
      dataSize = holder.readSmallUint(baseOffset + 24) + baseOffset;
    }
    else {
      if (header.version() < 56) {
        throw new IllegalStateException("Unsupported oat version");
      }
      if (header.version() < 56) {
        throw new IllegalStateException("Unsupported oat version");
      }
      int headerSize = header.headerSize;
      dataSize = holder.readSmallUint(headerSize - 4 + baseOffset) + headerSize + baseOffset;
    }
    this.limit = dataSize;
  }

  public DexEntry nextDexEntry() {
    while (this.hasNext()) {
      int cur = this.limit;
      ByteBufferReader2 dexFile = (ByteBufferReader2) this.source;

      // Length-prefixed ASCII location string
      int nameLength = dexFile.readIntAt(cur);
      // Trace starting at cursor c with a 10-byte name: the length is at c and the name at c+4 to
      // c+13. Four bytes after the name are skipped, the dex offset is read at c+18, and the
      // cursor moves to c+22.
      int nameStart = this.limit += 4;
      String location = new String((byte[]) dexFile.buffer,
          nameStart,
          nameLength,
          Charset.forName("US-ASCII"));

      int dexFileOffset = dexFile.readIntAt(this.limit = this.limit + nameLength + 4);
      this.limit += 4;

      byte[] data;

      // From version 87, a separate data buffer is used when the reader has one, and the offset
      // stays as read. Otherwise the offset is rebased by baseOffset into the main buffer.
      if (dexFile.header.version() >= 87 && dexFile.alarms != null
          && dexFile.alarms.getDataBytes() != null) {
        data = dexFile.alarms.getDataBytes();
      } else {
        data = (byte[]) dexFile.buffer;
        dexFileOffset += dexFile.header.baseOffset;
      }

      // Each check skips a further field that exists from that version on. For example, version
      // 131 skips 4+4+4+4 = 16 bytes and version 138 skips 24.
      if (dexFile.header.version() >= 75) {
        limit += 4;
      }
      if (dexFile.header.version() >= 73) {
        limit += 4;
      }
      if (dexFile.header.version() >= 131) {
        limit += 4;
      }
      if (dexFile.header.version() >= 127) {
        limit += 4;
      }
      if (dexFile.header.version() >= 135) {
        limit += 8;
      }
      if (dexFile.header.version() < 75) {
        // Older versions are followed by a table of four-byte entries that is skipped.
        int tableSize = dexFile.readIntAt(dexFileOffset + 96);
        this.limit = tableSize * 4 + this.limit;
      }
      // The entry counts toward hasNext even when it is skipped below.
      position++;
      // From version 138, an entry whose offset is zero after any rebasing is passed over and the
      // loop reads the next one. A null return means the entries ran out.
      if ((dexFile.header.version() >= 138 && dexFileOffset == 0)) {
        continue;
      }

      return new DexEntry(dexFile, location, data, dexFileOffset);
    }

    return null;
  }

  public byte nextByte() {
    try {
      return ((ByteSource) source).bytes[position++];
    }
    catch(ArrayIndexOutOfBoundsException e) {
      // Reading past the end is reported as NoSuchElementException, which is what the Iterator
      // contract expects.
      throw new NoSuchElementException(e.getMessage());
    }
  }

  @Override
  public final boolean hasNext() {
    switch(kind) {
      case 0: {
        return position < limit;
      }
      case 1: {
        return position < limit;
      }
      case 2: {
        return position < limit;
      }
      default: {
        int current = this.position;
        OatHeader header = ((ByteBufferReader2) this.source).header;
        // The entry count is read from the header on every call; it is not stored.
        int countOffset = header.baseOffset + 20;
        return current < header.holder.readSmallUint(countOffset);
      }
    }
  }

  @Override
  public final Object next() {
    switch(kind) {
      case 0: {
          int index = this.position;
          if(index < this.limit) {
              this.position = index + (1);
              return (((IndexedCollection) this.source).get(index));
          }

          throw (new NoSuchElementException());
      }
      case 1: {
          int index = this.position;
          if(index < this.limit) {
              this.position = index + (1);
              return (((IndexedSequence) this.source).get(index));
          }

          throw (new NoSuchElementException());
      }
      case 2: {
          return (Byte.valueOf((this.nextByte())));
      }
      default: {
        return (this.nextDexEntry());
      }
    }
  }

  @Override
  public final void remove() {
    // Removal is unsupported for every kind.
    switch(kind) {
      case 0: {
        throw (new UnsupportedOperationException());
      }
      case 1: {
        throw (new UnsupportedOperationException());
      }
      case 2: {
        throw (new UnsupportedOperationException());
      }
      default: {
        throw (new UnsupportedOperationException());
      }
    }
  }
}
