/*
 * Picks the launch screen by testing gates in a fixed order and returning an intent for the first
 * one that fails, or for HomeActivity when all pass. Every gate reads its provider or preference
 * at call time and nothing is cached, so calling get() again after a gate screen finishes moves on
 * to the next open gate. Moving a branch changes which screen users meet first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.torvodor.app.core.App;
import com.torvodor.app.core.state.AgreementExit;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.apptour.AppTourActivity;
import com.torvodor.app.ui.common.AppConfigurationDownloadActivity;
import com.torvodor.app.ui.common.DataMigrationActivity;
import com.torvodor.app.ui.common.LicenseCheckActivity;
import com.torvodor.app.ui.common.VersionCheckActivity;
import com.torvodor.app.ui.help.AlarmTutorialActivity;
import com.torvodor.app.ui.settings.AgreementView;
import com.torvodor.app.ui.settings.SetupWizardActivity;

import java.util.ArrayList;

/**
 * The launch router: the intent of the first gate that is not passed yet, in the order licence
 * check, data migration (the initial copy of an earlier app's notes), version check, app
 * configuration, sign-in (app tour), pending agreement, setup wizard, alarm tutorial; HomeActivity
 * once every gate is passed. Each gate screen asks again when done.
 */
public final class SensorLoader implements ValueProvider<Intent> {
    /**
     * Its target is the Context that every intent is built with.
     */
    public final MultiTypeWrapper application;
    public final ValueProvider licenseCheckRequired;
    public final ValueProvider labelingService;
    public final ValueProvider versionCheckRequired;
    public final ValueProvider setupComplete;
    public final ValueProvider alarmTutorialCompleted;
    public final ValueProvider pendingAgreement;
    public final ValueProvider agreements;

    public SensorLoader(MultiTypeWrapper application, ValueProvider licenseCheckRequired,
                        ValueProvider labelingService, ValueProvider versionCheckRequired, ValueProvider setupComplete,
                        ValueProvider alarmTutorialCompleted, ValueProvider pendingAgreement, ValueProvider agreements) {
        this.application = application;
        this.licenseCheckRequired = licenseCheckRequired;
        this.labelingService = labelingService;
        this.versionCheckRequired = versionCheckRequired;
        this.setupComplete = setupComplete;
        this.alarmTutorialCompleted = alarmTutorialCompleted;
        this.pendingAgreement = pendingAgreement;
        this.agreements = agreements;
    }

    @Override
    public final Intent get() {
        Context context = (Context) this.application.target;
        Intent next;
        // Only an exact TRUE counts; a null stored value means no licence check.
        if (isSet(this.licenseCheckRequired)) {
            next = new Intent(context, LicenseCheckActivity.class);
        } else if (!context.getSharedPreferences("DataMigrationActivityPrefs", 0).getBoolean("done", false)) {
            // Reached while the migration flag is false or missing. The flag is kept in its own
            // private preferences file, so a fresh install meets migration before the later gates.
            next = new Intent(context, DataMigrationActivity.class).setAction("initialCopy");
        } else if (Boolean.TRUE.equals(this.versionCheckRequired.get())) {
            // Reached only when the provider answers exactly TRUE; a null answer means no version
            // check.
            next = new Intent(context, VersionCheckActivity.class);
        } else if (isEmpty(((DistributionLabelingService) this.labelingService.get()).getAppConfigPrefs())) {
            // Reached when the stored configuration text is missing or empty.
            next = new Intent(context, AppConfigurationDownloadActivity.class);
        } else if (!hasUserToken(context)) {
            // Reached when the token is null or empty; the tour gets the stored report_newyu_auth
            // flag, which is false when absent.
            next = AppTourActivity.createIntent(context, App.appPreferences.getBoolean("report_newyu_auth", false));
        } else if (this.pendingAgreement.get() != null) {
            // Any non-null pending value leads here, and only the agreements that pass
            // PredicateAdapter kind 0 go to the agreement screen.
            ArrayList<LicenseAgreement> pending = new ArrayList<>();
            for (Object agreement : (ArrayList) this.agreements.get()) {
                if (new PredicateAdapter(0, this.application).test(agreement)) {
                    pending.add((LicenseAgreement) agreement);
                }
            }
            // Exit NONE: once the agreements are done, AgreementView asks this router again.
            next = AgreementView.Companion.createIntent(context, pending, AgreementExit.NONE, false, PassingObjects.ActivitySource.NONE);
        } else if (!Boolean.TRUE.equals(this.setupComplete.get())) {
            // A null setup flag counts as not done, so the wizard shows until the flag is exactly
            // TRUE.
            next = new Intent(context, SetupWizardActivity.class);
        } else if (!isSet(this.alarmTutorialCompleted)) {
            // Reached when the tutorial flag is null or FALSE.
            next = new Intent(context, AlarmTutorialActivity.class);
        } else {
            // Example: a user who is signed in and configured, with no pending agreement, setup
            // TRUE and tutorial TRUE, reaches Home; a null tutorial flag would open
            // AlarmTutorialActivity instead.
            next = new Intent(context, HomeActivity.class);
        }
        Logger2.debug("Launch route: %s", next.getComponent());
        return next;
    }

    /**
     * The provider must yield a PreferenceWriter, or the cast throws.
     */
    private static boolean isSet(ValueProvider setting) {
        return Boolean.TRUE.equals(((PreferenceWriter) setting.get()).store.readPreference());
    }

    private static boolean isEmpty(PreferenceWriter setting) {
        Object value = setting.store.readPreference();
        return value == null || value.toString().isEmpty();
    }

    private static boolean hasUserToken(Context context) {
        String token = PrefsReader.getUserToken(context);
        return token != null && !token.isEmpty();
    }
}
