/*
 * Static helpers for lite message handling: a charset constant, an empty byte array, a null check,
 * hashing of a long into an int, and merging two messages. The static initializer only prepares
 * constants, and none of the methods keep state.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        // Always false.
        if (0 - 0 + 0 > Integer.MAX_VALUE) {
            try {
                throw ProtoParseException.create();
            } catch (ProtoParseException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public static void checkNotNull(Object param, String message) {
        if (param == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * XORs the high 32 bits into the low 32 bits before truncating, so both halves affect the
     * hash. For example, 0x100000001 gives 1 ^ 1 = 0.
     */
    public static int hashLong(long value) {
        return (int) (value ^ value >>> 32);
    }

    /**
     * Builds a new message from the builder that message.dynamicMethod(5) returns, merging a and
     * then b into it. b must be an instance of the builder's default-instance class, or an
     * IllegalArgumentException is thrown.
     */
    public static GeneratedMessageLite mergeFrom2(Object a, Object b) {
        GeneratedMessageLite message = (GeneratedMessageLite) (BaseMessage) a;
        ViewPresenter builder = (ViewPresenter) message.dynamicMethod(5);
        builder.mergeFrom(message);
        BaseMessage other = (BaseMessage) b;
        // The type check runs after a has already been merged; on a mismatch, that partly filled
        // builder is simply dropped.
        if (!builder.defaultInstance.getClass().isInstance(other)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        builder.mergeFrom((GeneratedMessageLite) other);
        return builder.build();
    }
}
