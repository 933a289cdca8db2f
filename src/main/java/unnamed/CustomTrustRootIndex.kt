package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.TrustRootIndex

/**
 * Looks up the trusted issuer of a certificate by reflectively invoking
 * [findByIssuerAndSignatureMethod] on [trustManager].
 */

data class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method,
) : TrustRootIndex {

    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        try {
            // The cast expects a TrustAnchor; a null return yields null.
            return (findByIssuerAndSignatureMethod.invoke(trustManager,
                certificate) as TrustAnchor?)?.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (ignored: InvocationTargetException) {
            return null
        }
    }

}
