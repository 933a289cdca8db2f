/*
 * Records one section's name position, data position and data size as ElfReader reads them.
 */
package unnamed;

/**
 * One section header of an ELF file: where its name starts in the section-name table and where
 * its data starts in the file.
 */
public final class ElfSection {
    public final int nameOffset;
    public final long fileOffset;
    public final long size;

    public ElfSection(int nameOffset, long fileOffset, long size) {
        this.nameOffset = nameOffset;
        this.fileOffset = fileOffset;
        this.size = size;
    }

    public long offset() {
        // Another name for fileOffset; both give the same value.
        return fileOffset;
    }
}
