/*
 * Handles the clicks of several login-screen controls with one listener class, picking the branch
 * from the action code fixed at construction and acting on the AccountLoginActivity it holds.
 * Codes 0 and 1 open the privacy notice and the terms of use when the agreement store has them.
 * Code 2 validates the email and starts the login, code 3 routes to account creation, and every
 * other code opens the forgot-password dialog. The email field, validity flag and error views it
 * reads and writes all live on the activity.
 */
package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.google.android.material.textfield.TextInputLayout;
import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.account.AccountBenefitsActivity;
import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.setup.CountrySelectionActivity;

import java.util.ArrayList;
import java.util.List;
import com.torvodor.app.network.AgreementType;

public final class AccountLoginClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; each instance serves one control, and any value other than 0
     * to 3 falls through to the forgot-password branch.
     */
    public final int action;
    public final AccountLoginActivity activity;

    public AccountLoginClickListener(AccountLoginActivity accountLoginActivity, int action) {
        this.action = action;
        this.activity = accountLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = null;
        AccountLoginActivity accountLoginActivity = this.activity;
        switch (this.action) {
            case 0:
                // The list only records whether the store found the agreement; when findAgreement
                // returns null the click does nothing.
                List<AgreementModel> list = new ArrayList<>();
                AgreementModel model = App.agreementStore.findAgreement(ConsentType.PRIVACY_NOTICE);
                if (model != null) {
                    list.add(model);
                }
                if (!list.isEmpty()) {
                    accountLoginActivity.showAgreement(ConsentType.PRIVACY_NOTICE);
                    return;
                }
                return;
            case 1:
                // Same lookup as the previous branch, for the terms of use.
                List<AgreementModel> list2 = new ArrayList<>();
                AgreementModel model2 = App.agreementStore.findAgreement(ConsentType.TERMS_OF_USE);
                if (model2 != null) {
                    list2.add(model2);
                }
                if (!list2.isEmpty()) {
                    accountLoginActivity.showAgreement(ConsentType.TERMS_OF_USE);
                    return;
                }
                return;
            case 2:
                // With no focused view a fresh View is used, so the hide call always has a view to
                // take a window token from.
                View currentFocus = accountLoginActivity.getCurrentFocus();
                if (currentFocus == null) {
                    currentFocus = new View(accountLoginActivity);
                }
                InputMethodManager inputMethodManager = ServiceLocator.getSystemService(accountLoginActivity, InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                TextView textView = accountLoginActivity.emailField;
                if (textView != null) {
                    textView.setError(null);
                }
                EditText editText = accountLoginActivity.emailField;
                boolean z = false;
                Editable emailText;
                String email;
                boolean matches;
                // A null field, text or string counts as invalid; otherwise the trimmed text is
                // matched, so leading or trailing blanks alone never make an address fail.
                if (editText != null && (emailText = editText.getText()) != null && (email = emailText.toString()) != null) {
                    matches = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
                } else {
                    matches = false;
                }
                accountLoginActivity.setEmailValid(matches);
                TextView textView2 = accountLoginActivity.passwordField;
                if (textView2 != null) {
                    textView2.setError(null);
                }
                // Login starts only when the email matched; performLogin receives the
                // networkNotConnectedSetup string resource and three false flags.
                if (accountLoginActivity.getEmailValid()) {
                    accountLoginActivity.logDebugState(null, "submit clicked");
                    accountLoginActivity.performLogin(R.string.networkNotConnectedSetup, false, false, false);
                    return;
                }
                if (!accountLoginActivity.getEmailValid()) {
                    accountLoginActivity.logDebugState(null, "email is invalid, not logging in");
                } else {
                    accountLoginActivity.logDebugState(null, "password is invalid, not logging in");
                }
                // From here the email was rejected: the field is checked again, so an empty field
                // is marked invalid with no message, and only non-empty text that fails the
                // pattern shows an error.
                TextView textView3 = accountLoginActivity.emailField;
                if (textView3 != null) {
                    textView3.setError(null);
                }
                EditText editText2 = accountLoginActivity.emailField;
                if (editText2 != null) {
                    CharSequence text4 = editText2.getText();
                    if (text4 != null && text4.length() == 0) {
                        accountLoginActivity.setEmailValid(false);
                        return;
                    }
                }
                EditText editText3 = accountLoginActivity.emailField;
                CharSequence text3;
                if (editText3 != null && (text3 = editText3.getText()) != null) {
                    z = !Patterns.EMAIL_ADDRESS.matcher(text3.toString().trim()).matches();
                }
                // The wrapper gets the invalidEmailAddressErrorMessage string and the activity's
                // errorIcon; each step is skipped when emailWrapper is null.
                if (z) {
                    accountLoginActivity.setEmailValid(false);
                    TextInputLayout textInputLayout = accountLoginActivity.emailWrapper;
                    if (textInputLayout != null) {
                        textInputLayout.setError(accountLoginActivity.getString(R.string.invalidEmailAddressErrorMessage));
                    }
                    TextInputLayout textInputLayout2 = accountLoginActivity.emailWrapper;
                    if (textInputLayout2 != null) {
                        textInputLayout2.setErrorIconDrawable(accountLoginActivity.errorIcon);
                        return;
                    }
                    return;
                }
                accountLoginActivity.setEmailValid(true);
                return;
            case 3:
                accountLoginActivity.logDebugState(null, "create account clicked");
                // Coming from the app tour, account creation starts at country selection, which is
                // told it was opened from the login screen and is launched with 1 as the last
                // argument.
                if (accountLoginActivity.activitySource == PassingObjects.ActivitySource.APP_TOUR_ACTIVITY) {
                    PassingObjects.ActivitySource activitySource = PassingObjects.ActivitySource.ACCOUNT_LOGIN_ACTIVITY;
                    Intent countryIntent = CountrySelectionActivity.newIntent(accountLoginActivity, activitySource);
                    ActivityLauncher.startLoggedActivity(countryIntent, accountLoginActivity, 1);
                    return;
                } else if (accountLoginActivity.getIntent().getBooleanExtra("createAccountSignin", false)) {
                    accountLoginActivity.onBackPressed();
                    return;
                } else {
                    // Otherwise the benefits screen opens with extra_back_button_finish and
                    // signinCreateAccount both true; putExtra returns the same Intent, which lets
                    // the extras chain.
                    Intent benefitsIntent = AccountBenefitsActivity.Companion.createIntent(accountLoginActivity, accountLoginActivity.activitySource);
                    if (benefitsIntent != null) {
                        Intent putExtra = benefitsIntent.putExtra("extra_back_button_finish", true);
                        if (putExtra != null) {
                            intent = putExtra.putExtra("signinCreateAccount", true);
                        }
                    }
                    ActivityLauncher.startLoggedActivity(intent, accountLoginActivity, 1);
                    return;
                }
            default:
                accountLoginActivity.logDebugState(null, "forgot password clicked");
                // The trimmed email is written before the dialog is built, so the provider handed
                // to forgotPassword already carries the field's current value, and a missing field
                // or text stores an empty value. The cast requires the provider to be a
                // PreferenceWriter at runtime, or a ClassCastException is thrown.
                Interactor savedUserIdProvider = accountLoginActivity.savedUserIdProvider;
                if (savedUserIdProvider != null) {
                    EditText editText4 = accountLoginActivity.emailField;
                    Editable text2;
                    String rawText;
                    String userId;
                    if (editText4 != null && (text2 = editText4.getText()) != null && (rawText = text2.toString()) != null) {
                        userId = rawText.trim();
                    } else {
                        userId = "";
                    }
                    ((PreferenceWriter) savedUserIdProvider).setValue(userId);
                }
                // The shown dialog is kept in dialogForgotPassword so the activity can reach it
                // later.
                accountLoginActivity.dialogForgotPassword = ForgotPasswordDialogKt.forgotPassword(PassingObjects.Dialog.INSTANCE, accountLoginActivity, accountLoginActivity.savedUserIdProvider, accountLoginActivity.wipeHelper, accountLoginActivity.alternateIntentProvider, accountLoginActivity.mainScope).show();
                return;
        }
    }
}
