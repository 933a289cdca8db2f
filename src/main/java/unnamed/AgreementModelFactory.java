/*
 * Builds an AgreementModel for one consent type. It starts from default values, then restores the
 * persisted state from the SharedPreferences held by storageService.first, using keys made of the
 * type's name and a suffix. It decides whether the agreement is enabled from its type and from
 * country settings, and copies the requirement flags and decline action from the type's own
 * config. Last, it sets where the content lives: file paths from the locator in
 * storageService.second when the content is local, otherwise a URL built from country settings.
 */
package unnamed;

import android.content.SharedPreferences;

import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.core.App;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AgreementModelFactory {
    public static AgreementModel create(
        ConsentType agreement,
        ActionModeCallback2 storageService,
        ModuleDispatcher configMatrix,
        ActionModeCallback2 stringRepo,
        AgreementLogger logger,
        HashMap agreementConfigs) {
        Intrinsics.checkNotNullParameter(agreement, "agreement");
        Intrinsics.checkNotNullParameter(storageService, "storageService");
        Intrinsics.checkNotNullParameter(configMatrix, "configMatrix");
        Intrinsics.checkNotNullParameter(stringRepo, "stringRepo");
        Intrinsics.checkNotNullParameter(logger, "logger");

        Logger2.log(StringUtils3.concat("XXX Refresh agreement [", agreement.name(), "]"));

        // The constructor arguments are only starting values; status, the stored fields and the
        // flags below are overwritten before the model is returned.
        AgreementModel agreementModel = new AgreementModel(
            agreement,
            ConsentState.UNKNOWN,
            -1,
            "en-US",
            -1,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            DeclineAction.NOTHING,
            null,
            null);
        agreementModel.status = ConsentState.UNKNOWN;

        // Every persisted key is the enum name plus a suffix, so TERMS_OF_USE reads
        // "TERMS_OF_USE_accepted", "TERMS_OF_USE_presented" and so on.
        String string = StringUtils3.concat(agreement.name(), "_accepted");
        AgreementStore agreementStore = (AgreementStore) storageService.first;
        agreementStore.getClass();
        Intrinsics.checkNotNullParameter(string, "key");
        SharedPreferences sharedPreferences = agreementStore.preferences;
        // A missing key leaves the status UNKNOWN; a stored value must be the exact name of a
        // ConsentState constant, because valueOf throws IllegalArgumentException for any other
        // string.
        String string2 = sharedPreferences.getString(string, null);
        if (string2 != null) {
            ConsentState consentState = ConsentState.valueOf(string2);
            Intrinsics.checkNotNullParameter(consentState, "<set-?>");
            agreementModel.status = consentState;
        }

        String string3 = agreement.name() + "_presented";
        Intrinsics.checkNotNullParameter(string3, "key");
        // False when the agreement was never recorded as presented.
        agreementModel.presentedToUser = sharedPreferences.getBoolean(string3, false);

        String string4 = agreement.name() + "_acceptedVersion";
        Intrinsics.checkNotNullParameter(string4, "key");
        // -1 when no accepted version was stored; the same default marks the updated version as
        // absent further down.
        agreementModel.acceptedVersion = sharedPreferences.getInt(string4, -1);

        String string5 = agreement.name() + "_acceptedLocale";
        Intrinsics.checkNotNullParameter(string5, "key");
        // Null when no locale was stored, which skips building the accepted-version content path
        // below.
        agreementModel.acceptedLocale = sharedPreferences.getString(string5, null);

        String string6 = agreement.name() + "_updatedVersion";
        Intrinsics.checkNotNullParameter(string6, "key");
        agreementModel.updatedVersion = sharedPreferences.getInt(string6, -1);

        // TERMS_OF_USE and PRIVACY_NOTICE are always enabled; HIPAA, RWE and NOVO each depend on
        // one country setting; every other type is disabled.
        agreementModel.enabled = CollectionsKt.listOf(new ConsentType[]{ConsentType.TERMS_OF_USE, ConsentType.PRIVACY_NOTICE}).contains(agreement) ? true
                : agreement == ConsentType.HIPAA ? App.countryConfig.isEnabled(AppSetting.HipaaAuth)
                : agreement == ConsentType.RWE ? App.countryConfig.isEnabled(AppSetting.RWEOptionalConfig)
                : agreement == ConsentType.NOVO ? App.countryConfig.isEnabled(AppSetting.InsulinPenFeature) : false;

        AgreementConfig config = agreement.config;

        if (agreementConfigs != null) {
            // Entries in the map are keyed by the enum name, not by the enum itself.
            AgreementConfig agreementConfig = (AgreementConfig) agreementConfigs.get(agreement.name());

            if (agreementConfig != null) {
                agreementModel.supportsUploading = agreementConfig.supportsUploading;
                agreementModel.supportsUpdating = agreementConfig.supportsUpdating;
                agreementModel.requireAdult = agreementConfig.requireAdult;
                agreementModel.requireAcceptance = agreementConfig.requireAcceptance;
                agreementModel.requireLogin = agreementConfig.requireLogin;

                DeclineAction declineAction = agreementConfig.doOnDecline;
                Intrinsics.checkNotNullParameter(declineAction, "<set-?>");
                agreementModel.doOnDecline = declineAction;
            }

            // Override the configuration from the agreementConfig map with the values from the enum.
            agreementModel.supportsUploading = config.supportsUploading;
            agreementModel.supportsUpdating = config.supportsUpdating;
            agreementModel.requireAdult = config.requireAdult;
            agreementModel.requireAcceptance = config.requireAcceptance;
            agreementModel.requireLogin = config.requireLogin;

            DeclineAction declineAction = config.doOnDecline;
            Intrinsics.checkNotNullParameter(declineAction, "<set-?>");
            agreementModel.doOnDecline = declineAction;
        }

        // These assignments run on every path, so the flags and decline action always end up equal
        // to agreement.config, whatever agreementConfigs held.
        agreementModel.supportsUploading = config.supportsUploading;
        agreementModel.supportsUpdating = config.supportsUpdating;
        agreementModel.requireAdult = config.requireAdult;
        agreementModel.requireAcceptance = config.requireAcceptance;
        agreementModel.requireLogin = config.requireLogin;

        DeclineAction declineAction = config.doOnDecline;
        Intrinsics.checkNotNullParameter(declineAction, "<set-?>");
        agreementModel.doOnDecline = declineAction;

        // This tag only picks the locale of the updated-version file; the accepted-version file
        // uses the locale stored at acceptance.
        String languageTag = stringRepo.getLanguageTag();

        // localContent decides between files found by the locator and a remote URL taken from
        // country settings.
        if (config.localContent) {
            AgreementFileLocator agreementFileLocator = (AgreementFileLocator) storageService.second;
            if (agreementModel.acceptedVersion >= -1) {
                String localeTag = agreementModel.acceptedLocale;

                if (localeTag != null) {
                    logger.log("Building file path for " + agreement.name() + " for version " + agreementModel.acceptedVersion + " and locale " + localeTag);

                    int acceptedVersion = agreementModel.acceptedVersion;

                    logger.log("Built content path " + (agreementModel.contentForVersionPath = agreementFileLocator.findAgreementFile(agreement.name(), acceptedVersion, localeTag)));
                }
            }

            // -1 means no updated version was stored, so no updated path is built.
            if (agreementModel.updatedVersion != -1) {
                agreementModel.contentForUpdatedVersionPath = agreementFileLocator.findAgreementFile(agreement.name(), agreementModel.updatedVersion, languageTag);
                logger.log(StringUtils3.join("Built updated content path ", agreementModel.contentForUpdatedVersionPath));
            }
        } else {
            languageTag.replace('-', '_');

            String novoBaseURL = App.countryConfig.getValue(AppSetting.NovoBaseURL);
            String countryLanguageCode = Exceptions.getCountryLanguageCode();
            String novoConsentURLEnd = App.countryConfig.getValue(AppSetting.NovoConsentURLEnd);

            // Nothing is inserted between the base URL and the country-language code, so the base
            // must end with its own separator; base "B/", code "xx" and end "E" give "B/xx/E".
            agreementModel.contentForUpdatedVersionPath = novoBaseURL + countryLanguageCode + "/" + novoConsentURLEnd;
        }

        return agreementModel;
    }
}
