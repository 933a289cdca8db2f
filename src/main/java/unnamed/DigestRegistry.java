/*
 * One shared instance gives a new MessageDigest on every call from Tink's engine factory; an
 * unknown algorithm throws GeneralSecurityException.
 */
package unnamed;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

/**
 * Gives message digests by algorithm name.
 */
public final class DigestRegistry {
    public static final DigestRegistry registry = new DigestRegistry();

    private DigestRegistry() {
    }

    public Object get(String algorithm) throws GeneralSecurityException {
        return EngineFactory.MESSAGE_DIGEST.getInstance(algorithm);
    }
}
