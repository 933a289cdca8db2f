package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.types.LicenseAgreement

/** The research (RWE) agreement that the web views' "http://localhost/rwe/" link opens, as AppComponent provides it. */
object StringProviderFactory {
    fun create(): LicenseAgreement =
        LicenseAgreementEntry(DataPolicyType.RWE, R.string.researchAgreement_title, R.string.blank, R.string.blank, 0, 112)
}
