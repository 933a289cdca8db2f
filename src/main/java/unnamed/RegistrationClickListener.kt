/*
 * One click listener for the registration screen, whose behaviour is chosen by action. Action 0
 * validates the email, password and confirmation fields, then registers, warns of no network, or
 * asks before replacing a stored user. Action 1 opens the privacy notice, and any other value
 * opens the terms of use, each only when App.agreementStore finds that agreement.
 */
package unnamed

import android.util.Patterns
import android.view.View
import com.jaldalin.app.cn.R
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.account.RegistrationActivity

class RegistrationClickListener(
    val activity: RegistrationActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(activity) {
                    // Writes the trimmed email back, so the field itself holds the value without
                    // surrounding spaces.
                    emailInput?.apply { setText(text?.toString().orEmpty().trim()) }

                    // Errors from an earlier click are cleared, so only the current problems show.
                    emailLayout?.error = null
                    passwordLayout?.error = null
                    confirmLayout?.error = null

                    // All three checks run even after one fails, so every invalid field shows its
                    // error at once.
                    var valid = true

                    val emailValue = emailInput?.text
                    // A null email text skips the format check and counts as valid.
                    if ((emailValue != null) && !Patterns.EMAIL_ADDRESS.matcher(emailValue.toString().trim()).matches()) {
                        emailLayout?.error = getString(R.string.invalidEmailAddressErrorMessage)
                        emailLayout?.errorIconDrawable = errorIcon
                        valid = false
                    }

                    // A result of 1 means the password passed validation
                    val passwordStatus = (emailSessionCoordinator as NetworkServiceImpl?)?.passwordStrength(passwordInput?.text ?: "")
                    // A null emailSessionCoordinator gives null here, which also fails this check.
                    if (passwordStatus != 1) {
                        passwordLayout?.error = getString(R.string.invalidPasswordErrorMessage)
                        passwordLayout?.errorIconDrawable = errorIcon
                        valid = false
                    }

                    // Compared as strings; if both inputs are null, the check passes.
                    if (passwordInput?.text?.toString() != confirmInput?.text?.toString()) {
                        confirmLayout?.error = getString(R.string.passwordMismatchErrorMessage)
                        confirmLayout?.errorIconDrawable = errorIcon
                        valid = false
                    }

                    if (valid) {
                        agreementAccepted = false

                        // Only an explicit false shows the no-network dialog; a null validator or
                        // true carries on.
                        if (emailValidator?.get() == false) {
                            alertDialog = PassingObjects.Dialog.ok(
                                this,
                                null,
                                getString(R.string.networkNotConnectedSetup),
                                0,
                                DialogHelper.PRIMARY_POOL
                            ).show()
                        } else {
                            val sessionInteractor = sessionInteractor
                            // A null or blank stored value registers directly; otherwise the user
                            // must confirm the change of user in a yes/no dialog.
                            val storedValue = (sessionInteractor as PreferenceWriter?)?.store?.value as String?
                            if ((storedValue == null) || storedValue.isBlank()) {
                                register()
                            } else {
                                errorDialog = PassingObjects.Dialog.yesNo(
                                    this,
                                    message = R.string.changeUserMessage,
                                    positiveListener = DialogClickHandler(15, this),
                                    negativeListener = DialogHelper.PRIMARY_POOL
                                ).show()
                            }
                        }
                    }
                }
            }

            1 -> {
                val agreementModels = ArrayList<AgreementModel>()
                agreementModels.apply {
                    // If the agreement is missing, the return exits onClick entirely. The list
                    // therefore holds exactly one item whenever the check below runs.
                    add(App.agreementStore.findAgreement(ConsentType.PRIVACY_NOTICE) ?: return)
                }

                if (agreementModels.isNotEmpty()) {
                    activity.showAgreement(ConsentType.PRIVACY_NOTICE)
                }
            }

            else -> {
                val agreementModels2 = ArrayList<AgreementModel>()
                agreementModels2.apply {
                    // Same as the privacy case, but for the terms of use.
                    add(App.agreementStore.findAgreement(ConsentType.TERMS_OF_USE) ?: return)
                }

                if (agreementModels2.isNotEmpty()) {
                    activity.showAgreement(ConsentType.TERMS_OF_USE)
                }
            }
        }
    }
}
