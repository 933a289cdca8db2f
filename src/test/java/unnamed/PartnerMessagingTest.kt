package unnamed

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartnerMessagingTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val certificate = Signature(byteArrayOf(1, 2, 3, 4))

    private fun install(packageName: String, signature: Signature) {
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        Shadow.extract<ShadowSigningInfo>(signingInfo).setSignatures(arrayOf(signature))
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            this.signingInfo = signingInfo
            signatures = arrayOf(signature)
        })
    }

    private fun digest(signature: Signature): String =
        MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun onlyAPartnerSignedWithItsCertificateIsVerified() {
        install("com.example.partner", certificate)

        assertTrue(AppInfo("com.example.partner", digest(certificate).uppercase(), "Receiver").isVerified(context))
        assertFalse(AppInfo("com.example.partner", digest(Signature(byteArrayOf(9))), "Receiver").isVerified(context))
        assertFalse(AppInfo("com.example.absent", digest(certificate), "Receiver").isVerified(context))
        // A package missing from the partner table has no expected certificate.
        assertFalse(AppInfo("com.example.partner", "com.example.partner".packageSignature(), null).isVerified(context))
    }
}
