/*
 * Maps each agreement to a help row whose intent opens that agreement.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.ui.settings.AgreementView;

import java.util.function.Function;

/**
 * Kind 2: an agreement given to the help screen becomes a row under the agreement's title that
 * shows it.
 */
public final class HelpItemMapper implements Function<Object, HelpItem> {
    public final int kind;
    public final Context context;

    public HelpItemMapper(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public HelpItem apply(Object entry) {
        // kind is not consulted; every entry is cast to LicenseAgreement, so an entry of any other
        // type throws ClassCastException.
        LicenseAgreement agreement = (LicenseAgreement) entry;
        // The title serves both as the row label and as the intent's title argument; the last
        // argument is passed as null.
        return new HelpItem(agreement.getTitle(), AgreementView.Companion.createHelpIntent(context, agreement, agreement.getTitle(), null), context);
    }
}
