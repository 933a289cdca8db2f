/*
 * Turns a layout resource id plus an inflated root view into the matching ViewDataBinding for 48
 * layouts. The static layoutIds table maps each R.layout id to a case number from 1 to 48, and
 * getDataBinder switches on that number. Each case checks that the root view's tag is the expected
 * "layout/<name>_0" text and either builds a binding or throws. Some cases hand the view to a
 * one-argument binding constructor; the others cast entries of the array from BindingSlots.u, pass
 * chosen slots to the constructor, clear tags, attach the binding to the view and call
 * invalidateAll. Ids missing from the table give null, and collectDependencies adds the library's
 * base adapters mapper.
 */
package com.torvodor.app;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;
import com.torvodor.app.ui.widget.GlucoseStateLayout;
import com.torvodor.app.ui.widget.GlucoseTrendView;
import com.torvodor.app.ui.widget.GlucoseUnitsOfMeasureView;
import com.torvodor.app.ui.widget.NoteIconView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AboutScreenBinding;
import unnamed.ActivityKtbaseBinding;
import unnamed.AgreementBottomSheetBinding;
import unnamed.AgreementDialogBinding;
import unnamed.AgreementItemBinding;
import unnamed.AgreementScreenBindingImpl;
import unnamed.BindingSlots;
import unnamed.BottomSheetBinding2;
import unnamed.ConsentBannerBindingImpl;
import unnamed.DeleteAccountFragmentBinding;
import unnamed.FragmentAccountOptionsBinding;
import unnamed.FragmentAlarmTutorialBinding;
import unnamed.FragmentAutomaticGlucoseTutorialBinding;
import unnamed.FragmentBrandDialogBinding;
import unnamed.ContactNovoPenSupportBinding;
import unnamed.FragmentDeleteAccountInfoBinding;
import unnamed.IfuBinding;
import unnamed.FragmentInsulinPenColorSelectionBinding;
import unnamed.FragmentInsulinPenScanHelpBinding;
import unnamed.FragmentInsulinPenScanResultBinding;
import unnamed.FragmentInsulinPenSettingsInsulinBinding;
import unnamed.FragmentInsulinPenSetupCompleteBinding;
import unnamed.FragmentPasswordAccountDeletionBinding;
import unnamed.GlucoseStreamingBinding;
import unnamed.IPSettingsNameFragmentBinding;
import unnamed.InsulinPenSelectionBinding;
import unnamed.InsulinPenSettingsColorBinding;
import unnamed.InsulinSelectionBinding;
import unnamed.ListItemInsulinBrandSelectionBinding;
import unnamed.ListItemInsulinPenBindingImpl;
import unnamed.ListItemInsulinPenColorSelectionBinding;
import unnamed.ListItemInsulinPenSelectionBinding;
import unnamed.ListItemInsulinSelectionBinding;
import unnamed.ListItemNovopenBottomsheetScanBinding;
import unnamed.LogFormat;
import unnamed.LogbookItemBinding;
import unnamed.LogbookTzchangeItemBinding;
import unnamed.NovoScanBinding;
import unnamed.ReminderListAlarmBinding;
import unnamed.ReminderListHeaderBinding;
import unnamed.ReminderListTimerBinding;
import unnamed.RowAlarmSettingsListItemBinding;
import unnamed.RowEventLogBinding;
import unnamed.SettingsItemBinding;
import unnamed.SetupSoundListItemBinding;
import unnamed.SimpleListItemBinding;
import unnamed.SingletonBannerBinding;
import unnamed.TimezoneChangeItemBinding;
import unnamed.TrashcanBinding;
import unnamed.ViewAgreementCheckboxBinding;

/**
 * Handles layouts only through the table below: a layout id that is not in layoutIds falls through
 * every branch of both getDataBinder overloads to null. Adding a layout therefore needs both a put
 * in the static block and a matching case in the switch of the single-view getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids; values are the case numbers used by the switch in
     * getDataBinder. Values start at 1 because SparseIntArray.get returns 0 for an absent key, so
     * 0 can only mean the layout is not handled here.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 48 equals the number of puts below, so the table is filled
        // without growing.
        SparseIntArray sparseIntArray = new SparseIntArray(48);
        layoutIds = sparseIntArray;
        // Example: a view inflated from R.layout.activity_about looks up 1 here and reaches case
        // 1, which expects the tag "layout/activity_about_0".
        sparseIntArray.put(R.layout.activity_about, 1);
        layoutIds.put(R.layout.activity_ktbase, 2);
        layoutIds.put(R.layout.agreement_accept_regular, 3);
        layoutIds.put(R.layout.agreement_bottom_sheet, 4);
        layoutIds.put(R.layout.fragment_abbott_dialog, 5);
        layoutIds.put(R.layout.fragment_account_options, 6);
        layoutIds.put(R.layout.fragment_agreement_bottom_sheet_web_view, 7);
        layoutIds.put(R.layout.fragment_alarm_tutorial, 8);
        layoutIds.put(R.layout.fragment_automatic_glucose_tutorial, 9);
        layoutIds.put(R.layout.fragment_contact_novopen_support, 10);
        layoutIds.put(R.layout.fragment_delete_account, 11);
        layoutIds.put(R.layout.fragment_delete_account_info, 12);
        layoutIds.put(R.layout.fragment_instructions_for_use, 13);
        layoutIds.put(R.layout.fragment_insulin_pen_color_selection, 14);
        layoutIds.put(R.layout.fragment_insulin_pen_scan, 15);
        layoutIds.put(R.layout.fragment_insulin_pen_scan_help, 16);
        layoutIds.put(R.layout.fragment_insulin_pen_scan_result, 17);
        layoutIds.put(R.layout.fragment_insulin_pen_selection, 18);
        layoutIds.put(R.layout.fragment_insulin_pen_settings_color, 19);
        layoutIds.put(R.layout.fragment_insulin_pen_settings_insulin, 20);
        layoutIds.put(R.layout.fragment_insulin_pen_settings_name, 21);
        layoutIds.put(R.layout.fragment_insulin_pen_setup_complete, 22);
        layoutIds.put(R.layout.fragment_insulin_selection, 23);
        layoutIds.put(R.layout.fragment_password_account_deletion, 24);
        layoutIds.put(R.layout.fragment_streaming_information, 25);
        layoutIds.put(R.layout.ip_agreement_accept, 26);
        layoutIds.put(R.layout.layout_novopen_bottomsheet_scan, 27);
        layoutIds.put(R.layout.list_item_agreement_bottomsheet, 28);
        layoutIds.put(R.layout.list_item_insulin_brand_selection, 29);
        layoutIds.put(R.layout.list_item_insulin_pen, 30);
        layoutIds.put(R.layout.list_item_insulin_pen_color_selection, 31);
        layoutIds.put(R.layout.list_item_insulin_pen_selection, 32);
        layoutIds.put(R.layout.list_item_insulin_selection, 33);
        layoutIds.put(R.layout.list_item_novopen_bottomsheet_scan, 34);
        layoutIds.put(R.layout.logbook_list_item, 35);
        layoutIds.put(R.layout.logbook_tzchange_item, 36);
        layoutIds.put(R.layout.reminder_list_alarm, 37);
        layoutIds.put(R.layout.reminder_list_header, 38);
        layoutIds.put(R.layout.reminder_list_timer, 39);
        layoutIds.put(R.layout.row_alarm_settings_list_item, 40);
        layoutIds.put(R.layout.row_event_log, 41);
        layoutIds.put(R.layout.settings_list_item, 42);
        layoutIds.put(R.layout.setup_sound_list_item, 43);
        layoutIds.put(R.layout.simple_list_item, 44);
        layoutIds.put(R.layout.singleton_banner, 45);
        layoutIds.put(R.layout.timezone_change_item, 46);
        layoutIds.put(R.layout.trashcan, 47);
        // Last entry: the values run from 1 to 48 with no gaps or repeats, one per case in the
        // switch, so every mapped layout reaches exactly one branch.
        layoutIds.put(R.layout.view_agreement_checkbox, 48);
    }

    /**
     * Returns a new one-element list on each call. The data binding library also consults the
     * mappers listed here, which is how the base adapters mapper from the library takes part next
     * to this one.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // The fully qualified name is needed because the library's class has the same simple name
        // as this class.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());

        return arrayList;
    }

    /**
     * The component argument is not read; each constructor that takes one is given null instead.
     * The layoutId is looked up in layoutIds; a missing id returns null without touching the view.
     * A mapped id requires a non-null tag on the view, and the tag must equal the case's
     * "layout/<name>_0" string or an IllegalArgumentException is thrown.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

        // Views that a binding keeps no field for are still cast, which checks their types.
        int index = layoutIds.get(layoutId);
        // Only ids present in layoutIds get past here; for example an id absent from the table
        // reads 0 and skips straight to the final return null.
        if (index > 0) {
            // The root view's plain tag carries the layout name the view was inflated from; it is
            // read once and compared in the matching case.
            final Object tag = view.getTag();
            if (tag == null) {
                // A mapped layout whose root has no tag cannot be matched to a binding, so this
                // fails before any case runs rather than returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Cases run from 48 down to 1; their order has no effect, since each value reaches
            // exactly one case.
            switch (index) {
                // This case and the other one-argument cases (47, 45, 44, 43, 42, 39, 38, 37, 34,
                // 17, 12, 11, 8, 7, 5, 4, 3, 2) do no setup here after the tag check; anything
                // else is left to the binding's constructor.
                case 48: {
                    // equals is called on the string literal, so a tag of any type can be
                    // compared; a tag that is not this exact String never matches and leads to the
                    // exception below.
                    if ("layout/view_agreement_checkbox_0".equals(tag)) {
                        return new ViewAgreementCheckboxBinding(view);
                    }
                    // The received tag and the fixed text are both handed to LogFormat.withPrefix
                    // to build the message, so the wrong tag can be seen in the failure.
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for view_agreement_checkbox is invalid. Received: "));
                }
                case 47: {
                    if ("layout/trashcan_0".equals(tag)) {
                        return new TrashcanBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for trashcan is invalid. Received: "));
                }
                case 46: {
                    if ("layout/timezone_change_item_0".equals(tag)) {
                        // Only one slot is requested and no id map is passed, so slot 0, the root,
                        // is the only view; it is cast to TextView and given to the constructor as
                        // the binding's single view.
                        TimezoneChangeItemBinding binding = new TimezoneChangeItemBinding(null, view, (TextView) BindingSlots.u(view, 1, null, null)[0]);
                        // -1L has all 64 bits set, so every flag in the binding's dirty word
                        // starts set before invalidateAll runs.
                        binding.mDirtyFlags = -1L;
                        // Clears the plain tag on the root after the tag check above, now that the
                        // binding holds it.
                        binding.timezoneText.setTag(null);
                        // The keyed tag R.id.dataBinding is separate from the plain tag, so
                        // clearing the plain tag does not remove it; DataBindingUtil.getBinding
                        // later finds the binding on this view through this key.
                        view.setTag(R.id.dataBinding, binding);
                        // Called last, after the dirty flags are set, tags are cleared and the
                        // binding is attached, so whatever it triggers sees a complete binding.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for timezone_change_item is invalid. Received: "));
                }
                case 45: {
                    if ("layout/singleton_banner_0".equals(tag)) {
                        return new SingletonBannerBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for singleton_banner is invalid. Received: "));
                }
                case 44: {
                    if ("layout/simple_list_item_0".equals(tag)) {
                        return new SimpleListItemBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for simple_list_item is invalid. Received: "));
                }
                case 43: {
                    if ("layout/setup_sound_list_item_0".equals(tag)) {
                        return new SetupSoundListItemBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for setup_sound_list_item is invalid. Received: "));
                }
                case 42: {
                    if ("layout/settings_list_item_0".equals(tag)) {
                        return new SettingsItemBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for settings_list_item is invalid. Received: "));
                }
                case 41: {
                    if ("layout/row_event_log_0".equals(tag)) {
                        // Three slots with the class's sViewsWithIds map; slots 1 and 2 are only
                        // cast as TextView, and the constructor receives the root view and 0
                        // rather than any slot.
                        final Object[] bindings = BindingSlots.u(view, 3, null, RowEventLogBinding.sViewsWithIds);
                        TextView slot1Text = (TextView) bindings[1];
                        TextView slot2Text = (TextView) bindings[2];
                        // The binding is built after the casts, so a view of the wrong type throws
                        // ClassCastException before any binding exists.
                        RowEventLogBinding binding = new RowEventLogBinding(null, 0, view);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for row_event_log is invalid. Received: "));
                }
                case 40: {
                    if ("layout/row_alarm_settings_list_item_0".equals(tag)) {
                        // Five slots; slot 4 is cast as ImageView only, and slots 2, 1 and 3 go to
                        // the constructor in that order, not in slot order.
                        final Object[] bindings = BindingSlots.u(view, 5, null, RowAlarmSettingsListItemBinding.sViewsWithIds);
                        ImageView slot4Image = (ImageView) bindings[4];
                        RowAlarmSettingsListItemBinding binding = new RowAlarmSettingsListItemBinding(null, view, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.summaryText.setTag(null);
                        binding.titleText.setTag(null);
                        binding.valueText.setTag(null);
                        // Same closing order as case 46: keyed binding tag first, then
                        // invalidateAll.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for row_alarm_settings_list_item is invalid. Received: "));
                }
                case 39: {
                    if ("layout/reminder_list_timer_0".equals(tag)) {
                        return new ReminderListTimerBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for reminder_list_timer is invalid. Received: "));
                }
                case 38: {
                    if ("layout/reminder_list_header_0".equals(tag)) {
                        return new ReminderListHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for reminder_list_header is invalid. Received: "));
                }
                case 37: {
                    if ("layout/reminder_list_alarm_0".equals(tag)) {
                        return new ReminderListAlarmBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for reminder_list_alarm is invalid. Received: "));
                }
                case 36: {
                    if ("layout/logbook_tzchange_item_0".equals(tag)) {
                        // Three slots; slot 2 is cast as ImageView only, while slot 0, the root,
                        // goes to the constructor as a LinearLayout along with slot 1.
                        final Object[] bindings = BindingSlots.u(view, 3, null, LogbookTzchangeItemBinding.sViewsWithIds);
                        ImageView slot2Image = (ImageView) bindings[2];
                        // Because the root is passed into the constructor here, its plain tag is
                        // then cleared through the binding's field rather than through a cast of
                        // slot 0.
                        LogbookTzchangeItemBinding binding = new LogbookTzchangeItemBinding(null, view, (LinearLayout) bindings[0], (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        binding.itemLayout.setTag(null);
                        binding.timezoneText.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for logbook_tzchange_item is invalid. Received: "));
                }
                case 35: {
                    if ("layout/logbook_list_item_0".equals(tag)) {
                        // Fourteen slots mapped with LogbookItemBinding.idToIndex. Slots 11 and 13
                        // are cast as ImageView and slot 12 as TextView only; slots 0 through 10
                        // all go to the constructor.
                        final Object[] bindings = BindingSlots.u(view, 14, null, LogbookItemBinding.idToIndex);
                        ImageView slot11Image = (ImageView) bindings[11];
                        TextView slot12Text = (TextView) bindings[12];
                        ImageView slot13Image = (ImageView) bindings[13];
                        // Argument order follows the constructor, not the slot order: slot 8 comes
                        // first and slot 0 is the ninth argument.
                        LogbookItemBinding binding = new LogbookItemBinding(null, view, (ImageView) bindings[8], (GlucoseStateLayout) bindings[2], (GlucoseTrendView) bindings[3], (ImageView) bindings[5], (NoteIconView) bindings[9], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[0], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[1]);
                        // This binding class names its flag word dirtyFlags rather than
                        // mDirtyFlags; a copied case must use the field the class itself declares.
                        binding.dirtyFlags = -1L;
                        binding.doseIcon.setTag(null);
                        binding.glucoseStateLayout.setTag(null);
                        binding.trendView.setTag(null);
                        binding.manualBgIcon.setTag(null);
                        binding.noteIcon.setTag(null);
                        binding.commentText.setTag(null);
                        binding.dateText.setTag(null);
                        binding.timeZoneText.setTag(null);
                        binding.itemLayout.setTag(null);
                        binding.editLayout.setTag(null);
                        binding.readOnlyLayout.setTag(null);
                        // Eleven views were cleared above, one for each slot from 0 to 10 passed
                        // into the constructor; the cast-only slots keep their tags.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for logbook_list_item is invalid. Received: "));
                }
                case 34: {
                    if ("layout/list_item_novopen_bottomsheet_scan_0".equals(tag)) {
                        return new ListItemNovopenBottomsheetScanBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for list_item_novopen_bottomsheet_scan is invalid. Received: "));
                }
                case 33: {
                    if ("layout/list_item_insulin_selection_0".equals(tag)) {
                        // Three slots; slot 2 is cast as ImageView only and slot 1 is the single
                        // view handed to the constructor.
                        final Object[] bindings = BindingSlots.u(view, 3, null, ListItemInsulinSelectionBinding.sViewsWithIds);
                        ImageView slot2Image = (ImageView) bindings[2];
                        ListItemInsulinSelectionBinding binding = new ListItemInsulinSelectionBinding(null, view, (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        binding.insulinNameText.setTag(null);
                        ((CardView) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for list_item_insulin_selection is invalid. Received: "));
                }
                case 32: {
                    if ("layout/list_item_insulin_pen_selection_0".equals(tag)) {
                        // Same shape as case 33, except that the single constructor view in slot 1
                        // is an ImageView.
                        final Object[] bindings = BindingSlots.u(view, 3, null, ListItemInsulinPenSelectionBinding.sViewsWithIds);
                        ImageView slot2Image = (ImageView) bindings[2];
                        ListItemInsulinPenSelectionBinding binding = new ListItemInsulinPenSelectionBinding(null, view, (ImageView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        binding.penImage.setTag(null);
                        ((CardView) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for list_item_insulin_pen_selection is invalid. Received: "));
                }
                case 31: {
                    if ("layout/list_item_insulin_pen_color_selection_0".equals(tag)) {
                        // Same shape as case 33: slot 1 is a TextView for the constructor, slot 2
                        // a cast-only ImageView, slot 0 a CardView root.
                        final Object[] bindings = BindingSlots.u(view, 3, null, ListItemInsulinPenColorSelectionBinding.sViewsWithIds);
                        ImageView slot2Image = (ImageView) bindings[2];
                        ListItemInsulinPenColorSelectionBinding binding = new ListItemInsulinPenColorSelectionBinding(null, view, (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        binding.colorNameText.setTag(null);
                        ((CardView) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for list_item_insulin_pen_color_selection is invalid. Received: "));
                }
                case 30: {
                    if ("layout/list_item_insulin_pen_0".equals(tag)) {
                        // Eleven slots; slot 7 is cast only to View, the widest check, while slots
                        // 8 and 10 must be TextViews.
                        final Object[] bindings = BindingSlots.u(view, 11, null, ListItemInsulinPenBindingImpl.sViewsWithIds);
                        View slot7View = (View) bindings[7];
                        TextView slot8Text = (TextView) bindings[8];
                        TextView slot10Text = (TextView) bindings[10];
                        // Seven slots go to the constructor in the order 9, 6, 2, 5, 3, 4, 1; the
                        // two ImageButton slots, 9 and 6, come first.
                        ListItemInsulinPenBindingImpl binding = new ListItemInsulinPenBindingImpl(null, view, (ImageButton) bindings[9], (ImageButton) bindings[6], (ImageView) bindings[2], (ConstraintLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        binding.penColorImage.setTag(null);
                        ((CardView) bindings[0]).setTag(null);
                        binding.penNameText.setTag(null);
                        binding.insulinText.setTag(null);
                        binding.titleText.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for list_item_insulin_pen is invalid. Received: "));
                }
                case 29: {
                    if ("layout/list_item_insulin_brand_selection_0".equals(tag)) {
                        // Three slots; slot 2 is a cast-only ImageView and slot 1 the TextView
                        // given to the constructor, under a ConstraintLayout root.
                        final Object[] bindings = BindingSlots.u(view, 3, null, ListItemInsulinBrandSelectionBinding.sViewsWithIds);
                        ImageView slot2Image = (ImageView) bindings[2];
                        ListItemInsulinBrandSelectionBinding binding = new ListItemInsulinBrandSelectionBinding(null, view, (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        binding.textView.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for list_item_insulin_brand_selection is invalid. Received: "));
                }
                case 28: {
                    if ("layout/list_item_agreement_bottomsheet_0".equals(tag)) {
                        // Nine slots mapped with AgreementItemBinding.ID_INDEX_MAP. Slot 5 is cast
                        // as LinearLayout and slot 7 as TextView only; six others go to the
                        // constructor.
                        final Object[] bindings = BindingSlots.u(view, 9, null, AgreementItemBinding.ID_INDEX_MAP);
                        LinearLayout slot5Layout = (LinearLayout) bindings[5];
                        TextView slot7Text = (TextView) bindings[7];
                        // Slot 4 must be a CheckBox and slot 8 an ImageButton; both are passed in
                        // but their tags are not cleared below.
                        AgreementItemBinding binding = new AgreementItemBinding(null, view, (ImageButton) bindings[8], (CheckBox) bindings[4], (TextView) bindings[1], (LinearLayout) bindings[6], (TextView) bindings[2], (LinearLayout) bindings[3]);
                        binding.mDirtyFlags = -1L;
                        binding.agreementTitle.setTag(null);
                        binding.agreementMessage.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.itemLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for list_item_agreement_bottomsheet is invalid. Received: "));
                }
                case 27: {
                    if ("layout/layout_novopen_bottomsheet_scan_0".equals(tag)) {
                        // Five slots, all passed into the constructor, so nothing is cast only;
                        // slot 0, the root, is passed as a ConstraintLayout.
                        final Object[] bindings = BindingSlots.u(view, 5, null, BottomSheetBinding2.sViewsWithIds);
                        BottomSheetBinding2 binding = new BottomSheetBinding2(null, view, (ImageButton) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[4], (TextView) bindings[2]);
                        binding.mDirtyFlags = -1L;
                        binding.iconView.setTag(null);
                        binding.novoPenBottomsheetScanLayout.setTag(null);
                        binding.labelView.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for layout_novopen_bottomsheet_scan is invalid. Received: "));
                }
                case 26: {
                    if ("layout/ip_agreement_accept_0".equals(tag)) {
                        // Six slots; slots 3 and 1 are cast only, and the constructor gets two
                        // Buttons from slots 5 and 4 and a WebView from slot 2.
                        final Object[] bindings = BindingSlots.u(view, 6, null, ConsentBannerBindingImpl.sViewsWithIds);
                        LinearLayout slot3Layout = (LinearLayout) bindings[3];
                        TextView slot1Text = (TextView) bindings[1];
                        ConsentBannerBindingImpl binding = new ConsentBannerBindingImpl(null, view, (Button) bindings[5], (WebView) bindings[2], (Button) bindings[4]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for ip_agreement_accept is invalid. Received: "));
                }
                case 25: {
                    if ("layout/fragment_streaming_information_0".equals(tag)) {
                        // Sixteen slots, keyed by GlucoseStreamingBinding.sViewIdToIndex; every
                        // slot from 0 to 15 is read except 12, which is handled separately.
                        final Object[] bindings = BindingSlots.u(view, 16, null, GlucoseStreamingBinding.sViewIdToIndex);
                        // Slot 0, the root, is the banner layout; slot 15, the highest, the chart.
                        GlucoseStreamingBinding binding = new GlucoseStreamingBinding(null, view, (LLLineChartView) bindings[15], (LinearLayout) bindings[7], (LinearLayout) bindings[14], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (Button) bindings[11], (AppCompatImageView) bindings[8], (ImageView) bindings[4], (TextView) bindings[9], (TextView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[2], (TextView) bindings[3]);
                        // Thirteen views go to the constructor; eleven of them are cleared through
                        // binding fields below, plus slot 10 through a cast.
                        binding.mDirtyFlags = -1L;
                        binding.batteryBarContainer.setTag(null);
                        binding.calibrateHintContainer.setTag(null);
                        ((LinearLayout) bindings[10]).setTag(null);
                        // Slot 12 is optional. Only a view that is present gets its tag cleared.
                        if (bindings[12] != null) {
                            ((GlucoseUnitsOfMeasureView) bindings[12]).setTag(null);
                        }
                        // The remaining clears run in an order unrelated to the slot numbers; each
                        // touches a different view.
                        binding.endAlarmCardContainer.setTag(null);
                        binding.btnAccept.setTag(null);
                        binding.llDasOneFullDay.setTag(null);
                        binding.endAlarmCardIcon.setTag(null);
                        binding.endAlarmCardImage.setTag(null);
                        binding.systolic.setTag(null);
                        binding.endAlarmCardText1.setTag(null);
                        binding.llDasFiveHours.setTag(null);
                        binding.txtWatchGlucose.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_streaming_information is invalid. Received: "));
                }
                case 24: {
                    if ("layout/fragment_password_account_deletion_0".equals(tag)) {
                        // No id map is passed and one slot is asked for, so only slot 0, the root,
                        // is read, as a ConstraintLayout.
                        final Object[] bindings = BindingSlots.u(view, 1, null, null);
                        // Like case 41, the constructor takes the view and 0 instead of any slot.
                        FragmentPasswordAccountDeletionBinding binding = new FragmentPasswordAccountDeletionBinding(null, 0, view);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_password_account_deletion is invalid. Received: "));
                }
                case 23: {
                    if ("layout/fragment_insulin_selection_0".equals(tag)) {
                        // Eight slots; slot 6 is a cast-only LinearLayout and slot 7 a cast-only
                        // Space, while slots 1 to 5 go to the constructor.
                        final Object[] bindings = BindingSlots.u(view, 8, null, InsulinSelectionBinding.sViewsWithIds);
                        LinearLayout slot6Layout = (LinearLayout) bindings[6];
                        Space slot7Space = (Space) bindings[7];
                        InsulinSelectionBinding binding = new InsulinSelectionBinding(null, view, (TextView) bindings[1], (Button) bindings[4], (Button) bindings[3], (RecyclerView) bindings[5], (TextView) bindings[2]);
                        // Uses dirtyFlags, the field name this binding class declares.
                        binding.dirtyFlags = -1L;
                        binding.headerText.setTag(null);
                        binding.primaryButton.setTag(null);
                        binding.secondaryButton.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.footerText.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_insulin_selection is invalid. Received: "));
                }
                case 22: {
                    if ("layout/fragment_insulin_pen_setup_complete_0".equals(tag)) {
                        // Six slots; slots 5 and 3 are cast-only TextViews, and the constructor
                        // gets a Button from slot 4, an ImageView from slot 1 and an animation
                        // view from slot 2.
                        final Object[] bindings = BindingSlots.u(view, 6, null, FragmentInsulinPenSetupCompleteBinding.sViewsWithIds);
                        TextView slot5Text = (TextView) bindings[5];
                        TextView slot3Text = (TextView) bindings[3];
                        FragmentInsulinPenSetupCompleteBinding binding = new FragmentInsulinPenSetupCompleteBinding(null, view, (Button) bindings[4], (ImageView) bindings[1], (LottieAnimationView) bindings[2]);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.penImage.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_insulin_pen_setup_complete is invalid. Received: "));
                }
                case 21: {
                    if ("layout/fragment_insulin_pen_settings_name_0".equals(tag)) {
                        // Nine slots mapped with IPSettingsNameFragmentBinding.viewIds; slots 5, 6
                        // and 7 are cast-only TextViews.
                        final Object[] bindings = BindingSlots.u(view, 9, null, IPSettingsNameFragmentBinding.viewIds);
                        TextView slot6Text = (TextView) bindings[6];
                        TextView slot7Text = (TextView) bindings[7];
                        TextView slot5Text = (TextView) bindings[5];
                        // Slot 8, the EditText, is passed in but is not among the views cleared
                        // below.
                        IPSettingsNameFragmentBinding binding = new IPSettingsNameFragmentBinding(null, view, (Button) bindings[3], (Button) bindings[4], (TextView) bindings[2], (EditText) bindings[8], (TextView) bindings[1]);
                        binding.dirtyFlags = -1L;
                        binding.saveButton.setTag(null);
                        binding.cancelButton.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.titleView.setTag(null);
                        binding.errorView.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_insulin_pen_settings_name is invalid. Received: "));
                }
                case 20: {
                    if ("layout/fragment_insulin_pen_settings_insulin_0".equals(tag)) {
                        // Twenty-one slots, the second largest set here. Slots 1, 2, 4, 7, 11, 15,
                        // 17 and 19 are cast only; twelve others go to the constructor.
                        final Object[] bindings = BindingSlots.u(view, 21, null, FragmentInsulinPenSettingsInsulinBinding.sViewsWithIds);
                        LinearLayout slot17Layout = (LinearLayout) bindings[17];
                        Space slot19Space = (Space) bindings[19];
                        FrameLayout slot11Frame = (FrameLayout) bindings[11];
                        FrameLayout slot15Frame = (FrameLayout) bindings[15];
                        FrameLayout slot7Frame = (FrameLayout) bindings[7];
                        ScrollView slot4Scroll = (ScrollView) bindings[4];
                        TextView slot1Text = (TextView) bindings[1];
                        TextView slot2Text = (TextView) bindings[2];
                        // Although twelve views are passed in, only the root's tag is cleared
                        // below.
                        FragmentInsulinPenSettingsInsulinBinding binding = new FragmentInsulinPenSettingsInsulinBinding(null, view, (Button) bindings[18], (ImageView) bindings[10], (ImageView) bindings[14], (ImageView) bindings[6], (Button) bindings[20], (LinearLayout) bindings[9], (LinearLayout) bindings[13], (LinearLayout) bindings[5], (ProgressBar) bindings[3], (RecyclerView) bindings[12], (RecyclerView) bindings[16], (RecyclerView) bindings[8]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_insulin_pen_settings_insulin is invalid. Received: "));
                }
                case 19: {
                    if ("layout/fragment_insulin_pen_settings_color_0".equals(tag)) {
                        // Nine slots; slots 1, 2, 5 and 7 are cast only.
                        final Object[] bindings = BindingSlots.u(view, 9, null, InsulinPenSettingsColorBinding.VIEW_ID_INDEX);
                        LinearLayout slot5Layout = (LinearLayout) bindings[5];
                        Space slot7Space = (Space) bindings[7];
                        TextView slot1Text = (TextView) bindings[1];
                        TextView slot2Text = (TextView) bindings[2];
                        // This constructor takes the view first and null last, unlike most cases
                        // where null comes first.
                        InsulinPenSettingsColorBinding binding = new InsulinPenSettingsColorBinding(view, (Button) bindings[6], (Button) bindings[8], (ProgressBar) bindings[3], (RecyclerView) bindings[4], null);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_insulin_pen_settings_color is invalid. Received: "));
                }
                case 18: {
                    if ("layout/fragment_insulin_pen_selection_0".equals(tag)) {
                        // Seven slots; slot 4 is a cast-only LinearLayout and slot 1 a cast-only
                        // TextView.
                        final Object[] bindings = BindingSlots.u(view, 7, null, InsulinPenSelectionBinding.sViewsWithIds);
                        LinearLayout slot4Layout = (LinearLayout) bindings[4];
                        TextView slot1Text = (TextView) bindings[1];
                        // Same argument pattern as case 19: the view first, four slots, then null.
                        InsulinPenSelectionBinding binding = new InsulinPenSelectionBinding(view, (Button) bindings[5], (Button) bindings[6], (ProgressBar) bindings[2], (RecyclerView) bindings[3], null);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_insulin_pen_selection is invalid. Received: "));
                }
                case 17: {
                    if ("layout/fragment_insulin_pen_scan_result_0".equals(tag)) {
                        return new FragmentInsulinPenScanResultBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_insulin_pen_scan_result is invalid. Received: "));
                }
                case 16: {
                    if ("layout/fragment_insulin_pen_scan_help_0".equals(tag)) {
                        // Four slots; slot 2 and the animation view in slot 1 are cast only, and
                        // slot 3, a TextView, goes to the constructor.
                        final Object[] bindings = BindingSlots.u(view, 4, null, FragmentInsulinPenScanHelpBinding.sViewsWithIds);
                        TextView slot2Text = (TextView) bindings[2];
                        LottieAnimationView slot1Animation = (LottieAnimationView) bindings[1];
                        FragmentInsulinPenScanHelpBinding binding = new FragmentInsulinPenScanHelpBinding(null, view, (TextView) bindings[3]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_insulin_pen_scan_help is invalid. Received: "));
                }
                case 15: {
                    if ("layout/fragment_insulin_pen_scan_0".equals(tag)) {
                        // Four slots mapped with NovoScanBinding.viewIndexMap; slots 1 to 3 are
                        // only cast and the constructor gets the view and 0.
                        final Object[] bindings = BindingSlots.u(view, 4, null, NovoScanBinding.viewIndexMap);
                        TextView slot3Text = (TextView) bindings[3];
                        TextView slot2Text = (TextView) bindings[2];
                        LottieAnimationView slot1Animation = (LottieAnimationView) bindings[1];
                        NovoScanBinding binding = new NovoScanBinding(null, 0, view);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_insulin_pen_scan is invalid. Received: "));
                }
                case 14: {
                    if ("layout/fragment_insulin_pen_color_selection_0".equals(tag)) {
                        // Six slots; slot 3 and slot 1 are cast only, and two Buttons and a
                        // RecyclerView go to the constructor.
                        final Object[] bindings = BindingSlots.u(view, 6, null, FragmentInsulinPenColorSelectionBinding.sViewsWithIds);
                        LinearLayout slot3Layout = (LinearLayout) bindings[3];
                        TextView slot1Text = (TextView) bindings[1];
                        FragmentInsulinPenColorSelectionBinding binding = new FragmentInsulinPenColorSelectionBinding(null, view, (Button) bindings[4], (Button) bindings[5], (RecyclerView) bindings[2]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_insulin_pen_color_selection is invalid. Received: "));
                }
                case 13: {
                    if ("layout/fragment_instructions_for_use_0".equals(tag)) {
                        // No id map and three slots; slot 1 must be a ScrollView and slot 2 a
                        // WebView, and both are handed to the constructor.
                        final Object[] bindings = BindingSlots.u(view, 3, null, null);
                        ScrollView slot1Scroll = (ScrollView) bindings[1];
                        IfuBinding binding = new IfuBinding(null, view, (ScrollView) bindings[1], (WebView) bindings[2]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_instructions_for_use is invalid. Received: "));
                }
                case 12: {
                    if ("layout/fragment_delete_account_info_0".equals(tag)) {
                        return new FragmentDeleteAccountInfoBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_delete_account_info is invalid. Received: "));
                }
                case 11: {
                    if ("layout/fragment_delete_account_0".equals(tag)) {
                        return new DeleteAccountFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_delete_account is invalid. Received: "));
                }
                case 10: {
                    if ("layout/fragment_contact_novopen_support_0".equals(tag)) {
                        // Same shape as case 13: a LinearLayout root, a ScrollView in slot 1 and a
                        // WebView in slot 2.
                        final Object[] bindings = BindingSlots.u(view, 3, null, null);
                        ScrollView slot1Scroll = (ScrollView) bindings[1];
                        ContactNovoPenSupportBinding binding = new ContactNovoPenSupportBinding(null, view, (ScrollView) bindings[1], (WebView) bindings[2]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_contact_novopen_support is invalid. Received: "));
                }
                case 9: {
                    if ("layout/fragment_automatic_glucose_tutorial_0".equals(tag)) {
                        // Six slots; the root is a ScrollView here, and slot 5 is a cast-only
                        // LinearLayout.
                        final Object[] bindings = BindingSlots.u(view, 6, null, FragmentAutomaticGlucoseTutorialBinding.sViewsWithIds);
                        LinearLayout slot5Layout = (LinearLayout) bindings[5];
                        FragmentAutomaticGlucoseTutorialBinding binding = new FragmentAutomaticGlucoseTutorialBinding(null, view, (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[2], (LottieAnimationView) bindings[1]);
                        // The four views passed to the constructor are all cleared through fields,
                        // and the root through slot 0.
                        binding.mDirtyFlags = -1L;
                        binding.descriptionText.setTag(null);
                        binding.titleText.setTag(null);
                        binding.tutorialImage.setTag(null);
                        binding.tutorialAnimation.setTag(null);
                        ((ScrollView) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_automatic_glucose_tutorial is invalid. Received: "));
                }
                case 8: {
                    if ("layout/fragment_alarm_tutorial_0".equals(tag)) {
                        return new FragmentAlarmTutorialBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_alarm_tutorial is invalid. Received: "));
                }
                case 7: {
                    if ("layout/fragment_agreement_bottom_sheet_web_view_0".equals(tag)) {
                        return new AgreementDialogBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_agreement_bottom_sheet_web_view is invalid. Received: "));
                }
                case 6: {
                    if ("layout/fragment_account_options_0".equals(tag)) {
                        // Two slots: the LinearLayout root and the RecyclerView given to the
                        // constructor.
                        final Object[] bindings = BindingSlots.u(view, 2, null, FragmentAccountOptionsBinding.sViewsWithIds);
                        FragmentAccountOptionsBinding binding = new FragmentAccountOptionsBinding(null, view, (RecyclerView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_account_options is invalid. Received: "));
                }
                case 5: {
                    if ("layout/fragment_abbott_dialog_0".equals(tag)) {
                        return new FragmentBrandDialogBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for fragment_vendor_dialog is invalid. Received: "));
                }
                case 4: {
                    if ("layout/agreement_bottom_sheet_0".equals(tag)) {
                        return new AgreementBottomSheetBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for agreement_bottom_sheet is invalid. Received: "));
                }
                case 3: {
                    if ("layout/agreement_accept_regular_0".equals(tag)) {
                        return new AgreementScreenBindingImpl(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for agreement_accept_regular is invalid. Received: "));
                }
                case 2: {
                    if ("layout/activity_ktbase_0".equals(tag)) {
                        return new ActivityKtbaseBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for activity_ktbase is invalid. Received: "));
                }
                case 1: {
                    if ("layout/activity_about_0".equals(tag)) {
                        // Thirty-six slots, the largest set here, keyed by
                        // AboutScreenBinding.idIndexMap. Each slot from 0 to 35 is read once:
                        // thirty go to the constructor, five are cast only, and slot 1 is read
                        // separately below.
                        final Object[] bindings = BindingSlots.u(view, 36, null, AboutScreenBinding.idIndexMap);
                        TextView slot16Text = (TextView) bindings[16];
                        ImageView slot25Image = (ImageView) bindings[25];
                        TextView slot20Text = (TextView) bindings[20];
                        LinearLayout slot2Layout = (LinearLayout) bindings[2];
                        ImageView slot27Image = (ImageView) bindings[27];
                        AboutScreenBinding binding = new AboutScreenBinding(null, view, (LinearLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[15], (TextView) bindings[4], (TextView) bindings[17], (TextView) bindings[18], (ImageView) bindings[23], (TextView) bindings[24], (ImageView) bindings[33], (TextView) bindings[30], (ImageView) bindings[29], (ImageView) bindings[31], (TextView) bindings[12], (TextView) bindings[32], (TextView) bindings[26], (ImageView) bindings[19], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[28], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[35], (ImageView) bindings[21], (TextView) bindings[22], (ImageView) bindings[34]);
                        // Uses dirtyFlags, the name this binding class declares.
                        binding.dirtyFlags = -1L;
                        // Of the thirty views passed in, only the root, through linearLayout, has
                        // its tag cleared here.
                        binding.linearLayout.setTag(null);
                        if (bindings[1] != null) {
                            Toolbar toolbar = (Toolbar) bindings[1];
                        }
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for activity_about is invalid. Received: "));
                }
            }
        }
        // Reached only when the layout id is absent from layoutIds; mapped ids either return from
        // a case or throw.
        return null;
    }

    /**
     * Handles layouts built from several root views. An empty array gives null; a mapped id whose
     * first view has no tag throws; every other input gives null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length check comes first, so views[0] is never read from an empty array.
        if (views.length == 0) {
            return null;
        }
        final int key = layoutIds.get(layoutId);
        // Only the first view's tag is checked; the other views in the array are not read.
        if (key > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /** The first commit carries no tag-to-layout table: tags are not mapped back to layouts here. */
    @Override
    public int getLayoutId(String tag) {
        // Example: getLayoutId("layout/trashcan_0") gives 0 even though trashcan is in layoutIds,
        // because no tag is looked up here.
        return 0;
    }

    /** The first commit carries no BR name table. */
    @Override
    public String convertBrIdToString(int localId) {
        // Every id, known or not, gives null, so no BR id gets a name from this mapper.
        return null;
    }
}
