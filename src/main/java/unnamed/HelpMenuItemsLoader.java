/*
 * Builds the rows of a help menu for a settings fragment as the body of a coroutine lambda. invoke
 * makes a fresh copy bound to the same fragment and runs invokeSuspend at once, so the list comes
 * back without suspending. The rows read their titles from the fragment's string resources. Each
 * row gets a HelpMenuClickAction built with the fragment and the row's index.
 */
package unnamed;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsHelpFragment;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class HelpMenuItemsLoader extends SuspendLambdaBase implements BinaryFunction {
    public final IPSettingsHelpFragment fragment;

    /**
     * Only the fragment is captured, and create copies it into each new instance, so every run
     * reads titles from that one fragment.
     */
    public HelpMenuItemsLoader(IPSettingsHelpFragment iPSettingsHelpFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = iPSettingsHelpFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HelpMenuItemsLoader(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The Unit value is passed as the resume result, so the failure check at the start of
        // invokeSuspend gets no earlier result to act on.
        return ((HelpMenuItemsLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NotificationUtils2.rethrowFailure(result);
        IPSettingsHelpFragment iPSettingsHelpFragment = this.fragment;
        String string = iPSettingsHelpFragment.getString(R.string.novo_helpMenu_howtoscan_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.novo_helpMenu_howtoscan_title)");
        String string2 = iPSettingsHelpFragment.getString(R.string.novo_helpMenu_contact_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.novo_helpMenu_contact_title)");
        String string3 = iPSettingsHelpFragment.getString(R.string.novo_helpMenu_compatible_pen_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.novo_…enu_compatible_pen_title)");
        // The how-to-scan row (action 0) and the contact row (action 1) always come first and in
        // that order. The remaining numbers are passed unchanged to every row.
        List list = CollectionUtils.mutableListOf(new SettingsItem[]{new SettingsItem(string, null, 8, 0, new HelpMenuClickAction(iPSettingsHelpFragment, 0), null, 34), new SettingsItem(string2, null, 8, 0, new HelpMenuClickAction(iPSettingsHelpFragment, 1), null, 34)});
        // The compatible-pen row (action 2) is added only when the country config enables
        // InsulinPenFeature, so the list holds two or three rows. Its title is read whether or not
        // the row is added.
        if (App.countryConfig.isFeatureEnabled(AppSetting.InsulinPenFeature)) {
            list.add(new SettingsItem(string3, null, 8, 0, new HelpMenuClickAction(iPSettingsHelpFragment, 2), null, 34));
        }
        return list;
    }
}
