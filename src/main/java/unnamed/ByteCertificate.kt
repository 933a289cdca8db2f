/*
 * Compares certificates by array content rather than identity, and hashes that same content so
 * equal certificates share a hash.
 */
package unnamed

/**
 * A certificate given by its encoded bytes; equal to another with the same bytes.
 */
class ByteCertificate(val bytes: ByteArray) : CertificateRef {
    override fun equals(other: Any?): Boolean = other is ByteCertificate && other.bytes.contentEquals(bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}
