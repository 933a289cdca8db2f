package unnamed

/**
 * A signing certificate that a package's signature is compared with (by equals).
 */
interface CertificateRef
