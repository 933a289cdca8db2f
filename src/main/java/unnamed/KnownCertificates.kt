/*
 * ALL is exposed as a plain static field for Java callers via @JvmField.
 */
package unnamed

/**
 * The certificates a package must be signed with to count as signed by the platform's maker.
 * None are carried in this build, so no package matches.
 */
object KnownCertificates {
    @JvmField
    val ALL: Array<CertificateRef> = emptyArray()
}
