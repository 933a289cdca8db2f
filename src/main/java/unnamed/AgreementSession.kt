/*
 * Holds the mutable state of one agreement run. It also adds LicenseAgreement and Dialog
 * extensions, which match agreement kinds to the network and store enums by constant name.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.webkit.WebView
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.network.AgreementType
import com.torvodor.app.types.LicenseAgreement

/** One run of LicenseAgreementsController's agreement flow: the screen, its dialogs and the agreement shown. */
open class AgreementSession(var activity: Activity?, var agreement: LicenseAgreement?, var contentView: WebView?) {
    var progressDialog: Dialog? = null
    var errorDialog: AlertDialog? = null
    /**
     * Built once from the constructor's activity. A session made without an activity has no
     * repository, and setting activity later does not create one.
     */
    var agreementRepository: AgreementRepository? = activity?.let { AgreementRepository(it) }
    var appLocale: String? = null
    /**
     * Starts at 1, the same value AgreementRepository.latestVersion gives when no version is
     * stored.
     */
    var currentVersion: Int = 1
    var useLatestVersion: Boolean = true
    var anchor: String? = null
}

/** The agreement's kind under the network's name (both enums carry the same constants). */
fun LicenseAgreement.getType(): AgreementType = AgreementType.valueOf(type.name)

/** The agreement store's model of this agreement's kind (both enums carry these constants), if the store keeps one. */
fun LicenseAgreement.storedModel(): AgreementModel? =
    ConsentType.values().firstOrNull { it.name == type.name }?.let { App.agreementStore.findAgreement(it) }

/**
 * The checkbox label's string id is the agreement's acceptanceMessage.
 */
fun LicenseAgreement.checkBoxTextId(): Int = acceptanceMessage

fun LicenseAgreement.acceptedVersion(context: Context): Int = getAcceptedVersion(context)

fun AgreementType.identifier(): String = getIdentifier()

/**
 * The where argument sets this apart from Dialog's own no-argument dismiss(), which plain calls
 * still reach. The work is done by DialogUtils.dismissSafely.
 */
fun Dialog.dismiss(where: String?) = DialogUtils.dismissSafely(this, where)
