/*
 * Reads the two arguments from a bundle, setting the class loader first so the parcelled model can
 * be rebuilt. A missing isFromLegalNotices defaults to true, and a missing model gives null.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvodor.app.agreements.models.AgreementModel

/** Navigation arguments of the agreement web-view sheet, as ActionAgreementBottomSheetToAgreementBottomSheetWebView puts them. */
data class AgreementFragmentArgs(val agreementModel: AgreementModel?, val isFromLegalNotices: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgreementFragmentArgs {
            bundle.classLoader = AgreementFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return AgreementFragmentArgs(bundle.getParcelable("agreementModel"), bundle.getBoolean("isFromLegalNotices", true))
        }
    }
}
