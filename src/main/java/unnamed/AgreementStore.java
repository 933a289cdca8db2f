/*
 * Keeps an AgreementLogger alongside the app-private "LLAgreements" SharedPreferences file, opened
 * with mode 0. removeAgreement deletes one entry, and apply commits it in memory at once and
 * writes it to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class AgreementStore
{
    public static final AgreementStoreCompanion Companion = new AgreementStoreCompanion();
    public final AgreementLogger agreementSource;
    public final SharedPreferences preferences;

    public AgreementStore(Context context, AgreementLogger agreementLogger)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        agreementSource = agreementLogger;
        preferences = context.getSharedPreferences("LLAgreements", 0);
    }

    /** The home screen's name for agreementSource. */
    public final AgreementLogger getLogger()
    {
        return agreementSource;
    }

    public final void removeAgreement(String name)
    {
        // A null name fails here with a message that calls the parameter "key".
        Intrinsics.checkNotNullParameter(name, "key");
        preferences.edit()
            .remove(name)
            .apply();
    }
}
