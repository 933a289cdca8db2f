/*
 * Authenticated encryption contract: encrypt and decrypt each take a payload plus additional data
 * and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface AeadCipher {
    byte[] decrypt(byte[] ciphertext, byte[] additionalData) throws GeneralSecurityException;

    byte[] encrypt(byte[] plaintext, byte[] additionalData) throws GeneralSecurityException;
}
