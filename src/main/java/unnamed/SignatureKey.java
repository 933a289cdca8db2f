/*
 * Wraps any non-null object as a cache key. Equality and hash follow the wrapped object, while the
 * digest is built from the bytes of its toString text in CHARSET.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * A cache key made from any object, through its text.
 */
public final class SignatureKey implements KeyType {
    public final Object object;

    public SignatureKey(Object object) {
        if (object == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.object = object;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest depends only on toString, so two objects with the same text digest the same
        // even when equals tells them apart.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof SignatureKey && this.object.equals(((SignatureKey) other).object);
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
