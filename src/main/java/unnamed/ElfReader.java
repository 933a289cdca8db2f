/*
 * Parses the ELF header to find the section header table. It reads each header's name offset, file
 * offset and size into sections, in table order, then loads the section that holds the names into
 * stringTable. Every multi-byte read goes through readShort, readInt or readLong, which swap the
 * bytes for little-endian files. The constructor leaves input open, so callers must close() it
 * after reading section data.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the section headers and the section-name table of an ELF file (32 or 64 bit, either byte
 * order). input stays open for reading section data until close().
 */
public final class ElfReader implements Closeable {
    public final RandomAccessFile input;
    public final List<ElfSection> sections = new ArrayList<>();
    public final byte[] stringTable;

    private final boolean littleEndian;

    public ElfReader(File file) throws IOException {
        input = new RandomAccessFile(file, "r");
        byte[] ident = new byte[16];
        input.readFully(ident);
        // The first four identification bytes must be the ELF magic; otherwise the file is closed
        // before the exception, so no handle stays open.
        if (ident[0] != 0x7F || ident[1] != 'E' || ident[2] != 'L' || ident[3] != 'F') {
            input.close();
            throw new IOException("not an ELF file: " + file);
        }
        // Identification byte 4 is the class (2 means 64-bit), and byte 5 is the data encoding (1
        // means little-endian).
        boolean is64 = ident[4] == 2;
        littleEndian = ident[5] == 1;
        long sectionHeaderOffset;
        int sectionHeaderSize;
        int sectionCount;
        int nameTableIndex;
        if (is64) {
            // The header layouts differ. The section table offset sits at 0x28 in 64-bit files and
            // 0x20 in 32-bit ones, and the three section fields sit at 0x3A and 0x2E.
            input.seek(0x28);
            sectionHeaderOffset = readLong();
            input.seek(0x3A);
        } else {
            input.seek(0x20);
            sectionHeaderOffset = readInt() & 0xFFFFFFFFL;
            input.seek(0x2E);
        }
        // These three header fields are consecutive, so the reads must stay in this order: entry
        // size, entry count, name section index.
        sectionHeaderSize = readShort();
        sectionCount = readShort();
        nameTableIndex = readShort();
        for (int i = 0; i < sectionCount; i++) {
            // Each entry is found from the table start by index rather than read in sequence,
            // because an entry can be longer than the fields taken from it.
            input.seek(sectionHeaderOffset + (long) i * sectionHeaderSize);
            int nameOffset = readInt();
            if (is64) {
                // Skips type, flags and address to reach the file offset and size.
                input.skipBytes(4 + 8 + 8);
                sections.add(new ElfSection(nameOffset, readLong(), readLong()));
            } else {
                input.skipBytes(4 + 4 + 4);
                // Masking reads the 32-bit offset and size as unsigned, so a value with its top
                // bit set stays positive.
                sections.add(new ElfSection(nameOffset, readInt() & 0xFFFFFFFFL, readInt() & 0xFFFFFFFFL));
            }
        }
        // An index past the sections read leaves a one-byte table instead of failing.
        if (nameTableIndex < sections.size()) {
            ElfSection names = sections.get(nameTableIndex);
            stringTable = new byte[(int) names.size];
            input.seek(names.fileOffset);
            input.readFully(stringTable);
        } else {
            stringTable = new byte[1];
        }
    }

    private int readShort() throws IOException {
        int value = input.readUnsignedShort();
        // Reads big-endian and then swaps. For example, bytes 40 00 read as 0x4000, reverse to
        // 0x00400000, and shift down to 0x40, which is 64.
        return littleEndian ? Integer.reverseBytes(value) >>> 16 : value;
    }

    private int readInt() throws IOException {
        int value = input.readInt();
        return littleEndian ? Integer.reverseBytes(value) : value;
    }

    private long readLong() throws IOException {
        long value = input.readLong();
        return littleEndian ? Long.reverseBytes(value) : value;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
