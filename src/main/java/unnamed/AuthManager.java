/*
 * Static wrappers over Tink's subtle helpers: a null check, a conversion from BigInteger to bytes
 * of fixed width, a lookup from hash id to digest name, and an array comparison.
 */
package unnamed;

import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.Enums;
import com.google.crypto.tink.subtle.SubtleUtil;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.Objects;

/**
 * Signature helpers. Hash ids are the ordinals of Tink's Enums.HashType.
 */
public final class AuthManager {
    private AuthManager() {
    }

    public static <T> T requireNonNull(T value) {
        return Objects.requireNonNull(value);
    }

    // big-endian, left-padded with zeros to exactly length bytes
    public static byte[] toFixedLength(BigInteger value, int length) throws GeneralSecurityException {
        // A value too large for length bytes fails with GeneralSecurityException.
        return SubtleUtil.integer2Bytes(value, length);
    }

    public static String digestNameFor(int hashId) throws GeneralSecurityException {
        // An id outside the enum's ordinals throws ArrayIndexOutOfBoundsException before Tink is
        // called.
        return SubtleUtil.toDigestAlgo(Enums.HashType.values()[hashId]);
    }

    // compares in time that does not depend on where the arrays differ
    public static boolean constantTimeEquals(byte[] first, byte[] second) {
        return Bytes.equal(first, second);
    }
}
