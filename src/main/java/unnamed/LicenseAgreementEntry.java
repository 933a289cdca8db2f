/*
 * Describes one data-policy agreement (its type, string resources for title and messages, and
 * flags) and records its acceptance in the agreement SharedPreferences. Two keys per agreement are
 * used: versionKey holds the accepted version as an int, languageKey the accepted locale, and
 * presence of versionKey alone means accepted. Every read or write opens the preferences through
 * AgreementPreferences.open and treats a null result as nothing stored, so reads fall back to
 * defaults and writes are skipped. Instances are Parcelable; writeToParcel writes fields in a
 * fixed order that the CREATOR has to read back in the same order.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvodor.app.types.LicenseAgreement;
import kotlin.jvm.internal.Intrinsics;

public final class LicenseAgreementEntry implements LicenseAgreement {

    public static final EntryCompanion Companion = new EntryCompanion();
    /**
     * Rebuilds entries from a Parcel; it must read the fields in exactly the order writeToParcel
     * writes them.
     */
    public static final Parcelable.Creator<LicenseAgreementEntry> CREATOR = new ParcelableCreatorFactory(26);
    public final DataPolicyType type;
    public final int titleRes;
    public final int acceptanceMessageRes;
    public final int updateMessageRes;
    public final int extraFlags;
    /**
     * Preference key whose presence marks acceptance and whose int value is the accepted version.
     */
    public final String versionKey;
    /**
     * Preference key holding the locale string stored at acceptance.
     */
    public final String languageKey;

    /**
     * Stores every value as given; nothing is checked, so a null type or key is kept and only
     * shows up when preferences or parcels use it.
     */
    public LicenseAgreementEntry(DataPolicyType type, int titleRes, int acceptanceMessageRes,
                                 int updateMessageRes, int extraFlags, String versionKey, String languageKey) {
        this.type = type;
        this.titleRes = titleRes;
        this.acceptanceMessageRes = acceptanceMessageRes;
        this.updateMessageRes = updateMessageRes;
        this.extraFlags = extraFlags;
        this.versionKey = versionKey;
        this.languageKey = languageKey;
    }

    // Bit 0x10 of defaultsMask means extraFlags was not given and falls back to 0.
    public LicenseAgreementEntry(DataPolicyType dataPolicyType, int titleRes, int acceptanceMessageRes,
                                 int updateMessageRes, int extraFlags, int defaultsMask) {
        // The mask test picks extraFlags: with defaultsMask 17, 17 & 16 = 16 so extraFlags becomes
        // 0; with defaultsMask 1, 1 & 16 = 0 so the passed value is kept. The version key is the
        // policy's value and the language key is built from that value and "_language", so
        // dataPolicyType must not be null.
        this(dataPolicyType, titleRes, acceptanceMessageRes, updateMessageRes, (defaultsMask & 16) != 0 ? 0 : extraFlags,
                dataPolicyType.value,
                ViewVisibilityUtils.appendTwoAndBuild(new StringBuilder(), dataPolicyType.value, "_language"));
    }

    @Override
    public final int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final int getAcceptanceMessage() {
        return acceptanceMessageRes;
    }

    @Override
    public final String getAcceptedLanguage(Context context) {
        Companion.getClass();
        SharedPreferences prefs = AgreementPreferences.open(context);
        if (prefs == null) {
            // Null both when the preferences cannot be opened and when no locale was saved for
            // this agreement.
            return null;
        }
        return prefs.getString(languageKey, null);
    }

    @Override
    public final int getAcceptedVersion(Context context) {
        Companion.getClass();
        SharedPreferences prefs = AgreementPreferences.open(context);
        if (prefs == null) {
            // Both missing preferences and a missing key give 1, so this cannot tell "accepted at
            // version 1" from "never accepted"; hasBeenAccepted makes that distinction.
            return 1;
        }
        return prefs.getInt(versionKey, 1);
    }

    @Override
    public final int getTitle() {
        return titleRes;
    }

    @Override
    public final DataPolicyType getType() {
        return type;
    }

    @Override
    public final int getUpdateMessage() {
        return updateMessageRes;
    }

    @Override
    public final boolean hasBeenAccepted(Context context) {
        Companion.getClass();
        SharedPreferences prefs = AgreementPreferences.open(context);
        // Only versionKey is checked; a stored locale without a version does not count as
        // accepted.
        return prefs != null && prefs.contains(versionKey);
    }

    @Override
    public final void markAsAccepted(Context context, int version, String locale) {
        Companion.getClass();
        SharedPreferences prefs = AgreementPreferences.open(context);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                // Version and locale are written through one editor and applied together, so both
                // land in the same in-memory commit; apply does not wait for the disk write.
                SharedPreferences.Editor putInt = edit.putInt(versionKey, version);
                if (putInt != null) {
                    SharedPreferences.Editor putString = putInt.putString(languageKey, locale);
                    if (putString != null) {
                        putString.apply();
                    }
                }
            }
        }
    }

    @Override
    public final void removeAcceptance(Context context) {
        Companion.getClass();
        SharedPreferences prefs = AgreementPreferences.open(context);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                // Both keys are removed in one batch, after which hasBeenAccepted returns false
                // and getAcceptedVersion falls back to 1.
                SharedPreferences.Editor remove = edit.remove(versionKey);
                if (remove != null) {
                    SharedPreferences.Editor remove2 = remove.remove(languageKey);
                    if (remove2 != null) {
                        remove2.apply();
                    }
                }
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Throws when parcel is null, naming the parameter "out".
        Intrinsics.checkNotNullParameter(parcel, "out");
        // A leading 0 or 1 marks whether a type follows; when 1, the enum constant's name is
        // written, so a reader must check the marker before reading a name and map it back with
        // valueOf.
        if (type == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(type.name());
        }
        parcel.writeInt(titleRes);
        parcel.writeInt(acceptanceMessageRes);
        parcel.writeInt(updateMessageRes);
        parcel.writeInt(extraFlags);
        // Either key may be written as null; the reader gets null back.
        parcel.writeString(versionKey);
        parcel.writeString(languageKey);
    }
}
