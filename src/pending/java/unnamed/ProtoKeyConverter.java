/*
 * Converts a key message into the object that works with it, choosing a branch by the kind fixed
 * at construction and casting the input to the key type that branch expects. Most branches read
 * the key bytes and parameters and pass them to a constructor. Some also run size, point or
 * sign-then-verify checks and throw before returning. Kinds 0 through 23 each have a branch, and
 * any other value falls through to the AlternateModeKey branch at the end. A key whose runtime
 * type does not fit the kind fails with ClassCastException.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public final class ProtoKeyConverter {
    public final Class keyClass;
    /**
     * Read once at the start of convert. It is final, so one converter always handles the same key
     * type.
     */
    public final int kind;

    /**
     * Throws GeneralSecurityException from the key factory and the parameter checks, and
     * RuntimeException when an RSA sign-then-verify round trip fails.
     */
    public final Object convert(final Object o) throws GeneralSecurityException {
        final int kind = this.kind;
        if (kind == 0) {
            final SizedCipherKey key = (SizedCipherKey) o;
            return new SizedCipher(key.getParams().getSize(), key.getKeyValue().toByteArray());
        }
        if (kind == 1) {
            final CompositeKey key = (CompositeKey) o;
            // Kind 1 builds its two parts with separate PrimitiveManager instances, 3 for the
            // cipher key and 13 for the MAC key. It takes the tag size from the MAC key's
            // parameters, not from the outer key.
            final StreamCipherPrimitive cipher = (StreamCipherPrimitive) new PrimitiveManager(3).getPrimitive(key.getCipherKey(), StreamCipherPrimitive.class);
            final MacPrimitive mac = (MacPrimitive) new PrimitiveManager(13).getPrimitive(key.getMacKey(), MacPrimitive.class);
            final int tagSize = key.getMacKey().getParams().getTagSize();
            return new CipherWithMac(cipher, mac, tagSize);
        }
        if (kind == 2) {
            final StreamingHmacKey key = (StreamingHmacKey) o;
            final byte[] keyBytes = key.getKeyValue().toByteArray();
            AppHelpers.getHmacAlgorithm(key.getParams().getHkdfHash());
            final int derivedKeySize = key.getParams().getDerivedKeySize();
            final String hmacAlgorithm = AppHelpers.getHmacAlgorithm(key.getParams().getHmacParams().getHash());
            final int tagSize = key.getParams().getHmacParams().getTagSize();
            final int segmentSize = key.getParams().getSegmentSize();
            final StreamingHmacCipher cipher = new StreamingHmacCipher();
            final int length = keyBytes.length;
            // The key must be at least max(16, derivedKeySize) bytes. For example, 16 bytes with
            // derivedKeySize 32 fails with "ikm too short, must be >= 32", while 32 bytes passes.
            if (length < 16 || length < derivedKeySize) {
                throw new InvalidAlgorithmParameterException("ikm too short, must be >= " + Math.max(16, derivedKeySize));
            }
            Preconditions.validateKeySize(derivedKeySize);
            // The tag size must be at least 10 for every hash; the upper limit on the next check
            // depends on the hash name.
            if (tagSize < 10) {
                throw new InvalidAlgorithmParameterException(ViewVisibilityUtils.buildMessageWithInt(tagSize, "tag size too small "));
            }
            // The upper limits are 20 for HmacSha1, 32 for HmacSha256 and 64 for HmacSha512. The
            // names are compared exactly, so any other returned string skips this ceiling. For
            // example, tagSize 33 with HmacSha256 throws.
            if ((hmacAlgorithm.equals("HmacSha1") && tagSize > 20) || ((hmacAlgorithm.equals("HmacSha256") && tagSize > 32) || (hmacAlgorithm.equals("HmacSha512") && tagSize > 64))) {
                throw new InvalidAlgorithmParameterException("tag size too big");
            }
            // A segment must hold more than the tag, the derived key and 8 further bytes.
            // segmentSize 4096 with tagSize 32 and derivedKeySize 32 leaves 4024 and passes, while
            // segmentSize 72 with the same sizes leaves 0 and throws.
            if (segmentSize - tagSize - derivedKeySize - 8 <= 0) {
                throw new InvalidAlgorithmParameterException("ciphertextSegmentSize too small");
            }
            final byte[] copy = Arrays.copyOf(keyBytes, keyBytes.length);
            return cipher;
        }
        if (kind == 3) {
            final NonceSizedKey key = (NonceSizedKey) o;
            Object mode = NonceSizedCipher.MODE;
            // Kinds 3, 4, 6 and 7 pass the key bytes straight to the matching cipher constructor;
            // kinds 3 and 4 also pass the size from params.
            return new NonceSizedCipher(key.getParams().getSize(), key.getKeyValue().toByteArray());
        }
        if (kind == 4) {
            final SivSizedKey key = (SivSizedKey) o;
            Object mode = SivSizedCipher.MODE;
            return new SivSizedCipher(key.getParams().getSize(), key.getKeyValue().toByteArray());
        }
        if (kind == 5) {
            final StreamingHkdfKey key = (StreamingHkdfKey) o;
            final byte[] keyBytes = key.getKeyValue().toByteArray();
            AppHelpers.getHmacAlgorithm(key.getParams().getHkdfHash());
            // Kind 5 checks nothing here and hands the derived key size, segment size and key
            // bytes to StreamingHkdfCipher.
            return new StreamingHkdfCipher(key.getParams().getDerivedKeySize(), key.getParams().getSegmentSize(), keyBytes);
        }
        if (kind == 6) {
            final FixedKey key = (FixedKey) o;
            Object mode = FixedKeyCipher.MODE;
            return new FixedKeyCipher(key.getKeyValue().toByteArray());
        }
        if (kind == 7) {
            final ExtendedNonceKey key = (ExtendedNonceKey) o;
            Object mode = ExtendedNonceCipher.MODE;
            return new ExtendedNonceCipher(key.getKeyValue().toByteArray());
        }
        if (kind == 8) {
            final DualModeKey key = (DualModeKey) o;
            // Kind 8 and the final fallback branch both build DualModeCipher from different key
            // types; the first argument is 0 here and 1 there.
            return new DualModeCipher(0, key.getKeyValue().toByteArray());
        }
        if (kind == 9) {
            final EcSigningPrivateKey key = (EcSigningPrivateKey) o;
            Exceptions2.toPrivateKey(ObjectsUtil.toCurve(key.getPublicKey().getParams().getCurve()), key.getKeyValue().toByteArray());
            final int hash = ObjectsUtil.toHash(key.getPublicKey().getParams().getHash());
            ObjectsUtil.toEncoding(key.getPublicKey().getParams().getEncoding());
            final CacheKey cacheKey = new CacheKey(7);
            Preconditions.validateHash(hash);
            return cacheKey;
        }
        if (kind == 10) {
            final EcVerifyingPublicKey key = (EcVerifyingPublicKey) o;
            final ECPublicKey publicKey = Exceptions2.toPublicKey(ObjectsUtil.toCurve(key.getParams().getCurve()), key.getX().toByteArray(), key.getY().toByteArray());
            final int hash = ObjectsUtil.toHash(key.getParams().getHash());
            ObjectsUtil.toEncoding(key.getParams().getEncoding());
            final DozeHelper dozeHelper = new DozeHelper(7);
            // The result is built first, but checkPointOnCurve and validateHash still run on the
            // decoded point and hash before it is returned, so an exception from either aborts the
            // conversion.
            Exceptions2.checkPointOnCurve(publicKey.getW(), publicKey.getParams().getCurve());
            Preconditions.validateHash(hash);
            return dozeHelper;
        }
        if (kind == 11) {
            final EcHybridPrivateKey key = (EcHybridPrivateKey) o;
            final EcKeyParams params = key.getPublicKey().getParams();
            final KemParams kemParams = params.getKemParams();
            Exceptions2.toPrivateKey(AuthManager.toCurve(kemParams.getCurve()), key.getKeyValue().toByteArray());
            final KeyTemplate template = params.getDemParams().getKeyTemplate();
            new AeadDemKeyManager(template);
            kemParams.getSalt().toByteArray();
            AuthManager.toHashAlgorithm(kemParams.getHash());
            AuthManager.toPointFormat(params.getPointFormat());
            return new ByteArrayReader(7);
        }
        if (kind == 12) {
            final EcHybridPublicKey key = (EcHybridPublicKey) o;
            final EcKeyParams params = key.getParams();
            final KemParams kemParams = params.getKemParams();
            // Like kind 11, this reads the curve, DEM template, salt, hash and point format. Only
            // this public-key branch also runs checkPointOnCurve on the decoded point.
            final ECPublicKey publicKey = Exceptions2.toPublicKey(AuthManager.toCurve(kemParams.getCurve()), key.getX().toByteArray(), key.getY().toByteArray());
            final KeyTemplate template = params.getDemParams().getKeyTemplate();
            new AeadDemKeyManager(template);
            kemParams.getSalt().toByteArray();
            AuthManager.toHashAlgorithm(kemParams.getHash());
            AuthManager.toPointFormat(params.getPointFormat());
            final ByteBufferReader byteBufferReader = new ByteBufferReader(8);
            Exceptions2.checkPointOnCurve(publicKey.getW(), publicKey.getParams().getCurve());
            return byteBufferReader;
        }
        if (kind == 13) {
            return new CacheKey(((EdPrivateKey) o).getKeyValue().toByteArray());
        }
        if (kind == 14) {
            final byte[] keyBytes = ((EdPublicKey) o).getKeyValue().toByteArray();
            final DozeHelper dozeHelper = new DozeHelper(8);
            // Only a key of exactly 32 bytes is accepted. Any other length, including empty,
            // throws IllegalArgumentException before anything is returned.
            if (keyBytes.length != 32) {
                throw new IllegalArgumentException("Given public key's length is not 32.");
            }
            final int length = keyBytes.length;
            System.arraycopy(keyBytes, 0, new byte[length], 0, length);
            return dozeHelper;
        }
        if (kind == 15) {
            final HkdfKey key = (HkdfKey) o;
            return new CodeReader(PrimitiveManager.toHashType(key.getParams().getHash()), key.getKeyValue().toByteArray(), key.getParams().getSalt().toByteArray());
        }
        if (kind == 16) {
            final HkdfKey key = (HkdfKey) o;
            final CodeReader reader = new CodeReader(PrimitiveManager.toHashType(key.getParams().getHash()), key.getKeyValue().toByteArray(), key.getParams().getSalt().toByteArray());
            // Kind 16 builds the same CodeReader as kind 15 from hash, key bytes and salt, then
            // wraps it in PrfAdapter and PrfHolder instead of returning it directly.
            return new PrfHolder(new PrfAdapter(reader));
        }
        if (kind == 17) {
            final HmacKey key = (HmacKey) o;
            final HmacHash hash = key.getParams().getHash();
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key.getKeyValue().toByteArray(), "HMAC");
            final int tagSize = key.getParams().getTagSize();
            // The hash enum's ordinal picks the algorithm: 1 gives HMACSHA1, 3 gives HMACSHA256
            // and 4 gives HMACSHA512, each wrapped in TruncatedMac cut to tagSize. Every other
            // ordinal throws "unknown hash".
            final int ordinal = hash.ordinal();
            if (ordinal != 1) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        return new TruncatedMac(new HmacPrf("HMACSHA512", secretKeySpec), tagSize);
                    }
                    throw new GeneralSecurityException("unknown hash");
                }
                else {
                    return new TruncatedMac(new HmacPrf("HMACSHA256", secretKeySpec), tagSize);
                }
            }
            else {
                return new TruncatedMac(new HmacPrf("HMACSHA1", secretKeySpec), tagSize);
            }
        }
        if (kind == 18) {
            final String keyUri = ((RemoteAeadKey) o).getParams().getKeyUri();
            // The client is looked up by the key URI, then asked for the Aead of that same URI.
            return RemoteKeyClients.lookup(keyUri).getAead(keyUri);
        }
        if (kind == 19) {
            final EnvelopeKey key = (EnvelopeKey) o;
            final String keyUri = key.getParams().getKeyUri();
            // Kind 19 gets the remote Aead the same way as kind 18 and pairs it with the key's DEK
            // template in EnvelopeAead.
            return new EnvelopeAead(key.getParams().getDekTemplate(), RemoteKeyClients.lookup(keyUri).getAead(keyUri));
        }
        // The nested checks map kind 20 to RsaSignPrivateKey (the last else), 21 to
        // RsaSignPublicKey, 22 to RsaSaltedSignPrivateKey and 23 to RsaSaltedSignPublicKey. Any
        // kind not handled above, negatives included, reaches AlternateModeKey.
        if (kind != 20) {
            if (kind != 21) {
                if (kind != 22) {
                    if (kind != 23) {
                        return new DualModeCipher(1, ((AlternateModeKey) o).getKeyValue().toByteArray());
                    }
                    final RsaSaltedSignPublicKey key = (RsaSaltedSignPublicKey) o;
                    final KeyFactory keyFactory = (KeyFactory) DigestRegistry.KEY_FACTORY.getInstance("RSA");
                    // BigInteger(1, bytes) reads each array as an unsigned big-endian magnitude,
                    // so a modulus or exponent whose first byte has its high bit set stays
                    // positive.
                    final RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new RSAPublicKeySpec(new BigInteger(1, key.getModulus().toByteArray()), new BigInteger(1, key.getPublicExponent().toByteArray())));
                    final RsaSaltedSignParams params = key.getParams();
                    // The salted verifier takes the signature hash, the MGF1 hash and the salt
                    // length from the key's params, in that order.
                    return new RsaSaltedVerifier(publicKey, ObjectsUtil.toHash(params.getSignatureHash()), ObjectsUtil.toHash(params.getMgf1Hash()), params.getSaltLength());
                }
                else {
                    final RsaSaltedSignPrivateKey key = (RsaSaltedSignPrivateKey) o;
                    final KeyFactory keyFactory = (KeyFactory) DigestRegistry.KEY_FACTORY.getInstance("RSA");
                    final RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) keyFactory.generatePrivate(new RSAPrivateCrtKeySpec(new BigInteger(1, key.getPublicKey().getModulus().toByteArray()), new BigInteger(1, key.getPublicKey().getPublicExponent().toByteArray()), new BigInteger(1, key.getPrivateExponent().toByteArray()), new BigInteger(1, key.getPrimeP().toByteArray()), new BigInteger(1, key.getPrimeQ().toByteArray()), new BigInteger(1, key.getPrimeExponentP().toByteArray()), new BigInteger(1, key.getPrimeExponentQ().toByteArray()), new BigInteger(1, key.getCrtCoefficient().toByteArray())));
                    final RsaSaltedSignParams params = key.getPublicKey().getParams();
                    final RsaSaltedSigner signer = new RsaSaltedSigner(privateKey, ObjectsUtil.toHash(params.getSignatureHash()), ObjectsUtil.toHash(params.getMgf1Hash()), params.getSaltLength());
                    // The public key is rebuilt from the modulus and exponent held in the private
                    // key's own public part, so the round trip below checks the private parts
                    // against them.
                    final RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new RSAPublicKeySpec(new BigInteger(1, key.getPublicKey().getModulus().toByteArray()), new BigInteger(1, key.getPublicKey().getPublicExponent().toByteArray())));
                    final RsaSaltedVerifier verifier = new RsaSaltedVerifier(publicKey, ObjectsUtil.toHash(params.getSignatureHash()), ObjectsUtil.toHash(params.getMgf1Hash()), params.getSaltLength());
                    // Sign a fixed message and verify it to make sure the key pair matches
                    try {
                        final byte[] message = RsaSaltedSignKeyManager.TEST_MESSAGE;
                        verifier.verify(signer.sign(message), message);
                        return signer;
                    }
                    catch (final GeneralSecurityException e) {
                        // A failed round trip is rethrown as an unchecked RuntimeException, so
                        // callers get it outside the declared GeneralSecurityException. The signer
                        // is returned only when verification succeeds.
                        throw new RuntimeException("Security bug: signing with private key followed by verifying with public key failed" + e);
                    }
                }
            }
            else {
                final RsaSignPublicKey key = (RsaSignPublicKey) o;
                final RSAPublicKey publicKey = (RSAPublicKey) ((KeyFactory) DigestRegistry.KEY_FACTORY.getInstance("RSA")).generatePublic(new RSAPublicKeySpec(new BigInteger(1, key.getModulus().toByteArray()), new BigInteger(1, key.getPublicExponent().toByteArray())));
                // Kind 21 returns a TaggedHolder with the public key and the converted hash. There
                // is no round-trip check, since no private key is present.
                return new TaggedHolder(publicKey, ObjectsUtil.toHash(key.getParams().getHash()));
            }
        }
        else {
            final RsaSignPrivateKey key = (RsaSignPrivateKey) o;
            final KeyFactory keyFactory = (KeyFactory) DigestRegistry.KEY_FACTORY.getInstance("RSA");
            final RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) keyFactory.generatePrivate(new RSAPrivateCrtKeySpec(new BigInteger(1, key.getPublicKey().getModulus().toByteArray()), new BigInteger(1, key.getPublicKey().getPublicExponent().toByteArray()), new BigInteger(1, key.getPrivateExponent().toByteArray()), new BigInteger(1, key.getPrimeP().toByteArray()), new BigInteger(1, key.getPrimeQ().toByteArray()), new BigInteger(1, key.getPrimeExponentP().toByteArray()), new BigInteger(1, key.getPrimeExponentQ().toByteArray()), new BigInteger(1, key.getCrtCoefficient().toByteArray())));
            // Kind 20 mirrors kind 22 but with a single hash and no MGF1 hash or salt length. The
            // TaggedHolder built from the public key serves as the verifier in the round trip.
            final RsaSigner signer = new RsaSigner(privateKey, ObjectsUtil.toHash(key.getPublicKey().getParams().getHash()));
            final RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new RSAPublicKeySpec(new BigInteger(1, key.getPublicKey().getModulus().toByteArray()), new BigInteger(1, key.getPublicKey().getPublicExponent().toByteArray())));
            final int hash = ObjectsUtil.toHash(key.getPublicKey().getParams().getHash());
            final TaggedHolder taggedHolder = new TaggedHolder(publicKey, hash);
            // Sign a fixed message and verify it to make sure the key pair matches
            try {
                final byte[] message = RsaSignKeyManager.TEST_MESSAGE;
                taggedHolder.verifySignature(signer.sign(message), message);
                return signer;
            }
            catch (final GeneralSecurityException e) {
                throw new RuntimeException("Security bug: signing with private key followed by verifying with public key failed" + e);
            }
        }
    }

    /**
     * Both values are stored as given. kind is not range-checked here, so an unhandled value only
     * shows up later as the AlternateModeKey fallback inside convert.
     */
    public ProtoKeyConverter(final Class keyClass, final int kind) {
        this.kind = kind;
        this.keyClass = keyClass;
    }
}
