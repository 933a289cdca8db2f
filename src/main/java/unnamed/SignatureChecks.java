/*
 * Two static gates that throw GeneralSecurityException when Tink's validators reject a hash or
 * modulus size; passing means only that nothing was thrown.
 */
package unnamed;

import com.google.crypto.tink.subtle.Enums;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;

/**
 * Checks a signature's hash (by its id, the ordinal of Tink's Enums.HashType) and its RSA key size.
 */
public final class SignatureChecks {
    private SignatureChecks() {
    }

    public static void checkHashId(int hashId) throws GeneralSecurityException {
        // hashId indexes values() directly, so a negative or too-large id throws
        // ArrayIndexOutOfBoundsException before Tink sees it.
        Validators.validateSignatureHash(Enums.HashType.values()[hashId]);
    }

    public static void checkKeySize(int modulusBits) throws GeneralSecurityException {
        Validators.validateRsaModulusSize(modulusBits);
    }
}
