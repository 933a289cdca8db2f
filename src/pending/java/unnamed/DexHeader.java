/*
 * Parses the fixed header of a dex image. The constructor reads a version and the sizes and
 * offsets of the id tables from byte offsets in the header, while field initializers build section
 * and index helpers bound to this header. Two TaggedHolder readers share the byte array: one
 * starts at the header and the other is shifted by getTableBase. findClassDef walks the class
 * definitions reached through the map offset.
 */
package unnamed;

public class DexHeader {
    public final PoolIndexAdapter indexAdapter0 = new PoolIndexAdapter(this, 0);
    public final PoolIndexAdapter indexAdapter1 = new PoolIndexAdapter(this, 1);
    /**
     * Field initializers run before the constructor body, so these helpers receive this before any
     * size or offset field is assigned.
     */
    public final TableSection section3 = new TableSection(this, 3);
    public final TableSection section4 = new TableSection(this, 4);
    public final TableSection section5 = new TableSection(this, 5);
    public final TableSection section0 = new TableSection(this, 0);
    public final TableSection section1 = new TableSection(this, 1);
    public final TableSection section2 = new TableSection(this, 2);
    public final DexVersion dexVersion;
    public final TaggedHolder tableReader;
    public final TaggedHolder dataReader;
    public final int classDefsOff;
    public final int classDefsSize;
    public final int fieldIdsOff;
    public final int fieldIdsSize;
    public final int mapOff;
    public final int methodIdsOff;
    public final int methodIdsSize;
    public final int protoIdsOff;
    public final int protoIdsSize;
    public final int stringIdsOff;
    public final int stringIdsSize;
    public final int typeIdsOff;
    public final int typeIdsSize;

    public DexHeader(final DexVersion dexVersion, final byte[] array, final int n, final boolean b) {
        dataReader = new TaggedHolder(n, 6, array);
        // getTableBase is called from the constructor, so an override runs before the subclass's
        // own fields are assigned. The base version returns 0, which makes both readers start at
        // n.
        tableReader = new TaggedHolder(this.getTableBase() + n, 6, array);
        final int endianInt = this.readEndianInt(array, n, b);
        Label_0142: {
            // The int read at n is used only when no version is passed in; a given dexVersion
            // wins.
            if (dexVersion == null) {
                this.dexVersion = this.toDexVersion(endianInt);
                break Label_0142;
            }
            this.dexVersion = dexVersion;
        }
        // Each value is an unsigned read at a fixed byte offset from n. Sizes and offsets
        // alternate from 56 to 100, and mapOff sits at 52.
        this.stringIdsSize = this.dataReader.readSmallUint(56);
        this.stringIdsOff = this.dataReader.readSmallUint(60);
        this.typeIdsSize = this.dataReader.readSmallUint(64);
        this.typeIdsOff = this.dataReader.readSmallUint(68);
        this.protoIdsSize = this.dataReader.readSmallUint(72);
        this.protoIdsOff = this.dataReader.readSmallUint(76);
        this.fieldIdsSize = this.dataReader.readSmallUint(80);
        this.fieldIdsOff = this.dataReader.readSmallUint(84);
        this.methodIdsSize = this.dataReader.readSmallUint(88);
        this.methodIdsOff = this.dataReader.readSmallUint(92);
        this.classDefsSize = this.dataReader.readSmallUint(96);
        this.classDefsOff = this.dataReader.readSmallUint(100);
        this.mapOff = this.dataReader.readSmallUint(52);
    }

    public DexHeader(final DexVersion dexVersion, final byte[] array) {
        this(dexVersion, array, 0, true);
    }

    public final ClassDefMatch findClassDef(final int n) {
        // Linear scan: the iterator starts from the value the table reader finds at mapOff. The
        // first class def whose index, read at its offset, equals n is returned, or null if none
        // matches.
        for (final ClassDefMatch classDefMatch : (Iterable<ClassDefMatch>) new ClassDefIterator(this, this.tableReader.readSmallUint(this.mapOff))) {
            if (classDefMatch.dexHeader.tableReader.readIndex(classDefMatch.offset) == n) {
                return classDefMatch;
            }
        }
        return null;
    }

    public CodeReader createCodeReader(final DexHeader dexHeader, final ClassInfo classInfo, final int n) {
        return new CodeReader(dexHeader, classInfo, n);
    }

    public int getTableBase() {
        return 0;
    }

    public int readEndianInt(final byte[] array, final int n, final boolean b) {
        // true means big-endian; the two-argument constructor passes true with an n of 0.
        if (b) {
            return BigEndianUtil.readInt(n, array);
        }
        return LittleEndianUtil.readInt(n, array);
    }

    public DexVersion toDexVersion(final int i) {
        int n;
        switch (i) {
            default: {
                n = -1;
                break;
            }
            case 39: {
                n = 28;
                break;
            }
            case 38: {
                n = 27;
                break;
            }
            case 37: {
                n = 25;
                break;
            }
            case 35: {
                n = 23;
                break;
            }
        }
        // Only 35, 37, 38 and 39 map to a DexVersion; any other number, such as 36, throws a
        // RuntimeException.
        if (n != -1) {
            return new DexVersion(n, -1);
        }
        throw new RuntimeException(StringConcat.concat(i, "Unsupported dex version "));
    }
}
