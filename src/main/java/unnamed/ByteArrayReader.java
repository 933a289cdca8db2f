/*
 * Carries only the kind number; what each kind does is decided wherever an instance is checked.
 */
package unnamed;

/**
 * One class for several small readers and pass-through functions, told apart by kind (1: the byte
 * array reader of BufferChain, 2: SharedConstants2.DEFAULT_PR, 7: ProtoKeyConverter's result).
 */
public final class ByteArrayReader {
    public final int kind;

    public ByteArrayReader(int kind) {
        this.kind = kind;
    }
}
