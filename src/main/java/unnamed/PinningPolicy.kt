package unnamed

import okhttp3.internal.tls.CertificateChainCleaner

/**
 * A certificate pinning policy; the chain cleaner, when there is one, trims a peer's chain to the
 * certificates that lead to a trusted root before the pins are checked.
 */
class PinningPolicy(@JvmField val chainCleaner: CertificateChainCleaner?)
