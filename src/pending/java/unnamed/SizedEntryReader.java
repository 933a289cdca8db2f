/*
 * Reads an entry size packed in the upper eleven bits of the 16-bit word at offset + 2;
 * getTotalLength reports offset plus 4.
 */
package unnamed;

public final class SizedEntryReader extends CodeReader {
    @Override
    public final int getSize() {
        DexHeader header = (DexHeader) context;
        int position = offset;
        // For example, the word 0x50 gives 80 >> 5 = 2 with flag 0x10 set, so preceding words 5
        // and 1 make 2 + 5 + 65536 = 65543.
        int size = header.tableReader.readUint16(position + 2) >> 5;
        // Flag 0x10 marks a size extended by the two preceding 16-bit words
        if ((header.tableReader.readUint16(position + 2) & 0x10) != 0) {
            size += header.tableReader.readUint16(position - 2);
            size += (header.tableReader.readUint16(position - 4) << 16);
        }
        return size;
    }

    @Override
    public final int getTotalLength() {
        return offset + 4;
    }

    public SizedEntryReader(DexHeader context, ClassInfo type, int offset) {
        super(context, type, offset);
    }
}
