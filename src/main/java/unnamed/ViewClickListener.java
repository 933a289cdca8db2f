/*
 * One click listener type serves several screens: the kind given at construction picks a branch in
 * onClick, and the two untyped objects are cast to whatever that branch needs. Depending on kind,
 * a click is forwarded to a menu adapter callback, moves the single selection in a sound list,
 * runs a pen-list selection callback, is handed to a card view's static helper, or captures a
 * report screen as a titled PNG and offers it through a share chooser. The two report branches, 3
 * and 7, run the same capture, save and share pipeline on different fragment types.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.braze.models.cards.CaptionedImageCard;
import com.braze.models.cards.ImageOnlyCard;
import com.braze.models.cards.ShortNewsCard;
import com.braze.models.cards.TextAnnouncementCard;
import com.braze.ui.inappmessage.views.InAppMessageFullView;
import com.braze.ui.widget.CaptionedImageCardView;
import com.braze.ui.widget.ImageOnlyCardView;
import com.braze.ui.widget.ShortNewsCardView;
import com.braze.ui.widget.TextAnnouncementCardView;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.AppError;
import com.torvodor.app.database.TorvoDorReportsFileProvider;
import com.torvodor.app.services.EventLogService;
import com.torvodor.app.types.PassingObjects;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.functions.Function1;

import org.joda.time.Period;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0 menu item, 1 sound picker, 3 and 7 report sharing, 6 pen list,
     * 2, 4, 5 and 8 card helpers; any other value takes the default card branch.
     */
    public final int kind;
    /**
     * Most branches treat first as the adapter, fragment or view that owns the click and second as
     * the item or helper it needs, but branch 1 reverses this: first is the holder and second the
     * adapter.
     */
    public final Object first;
    public final Object second;

    public ViewClickListener(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Nothing checks the objects against kind when the listener is built, so a mismatched
        // pairing shows up only as a ClassCastException on the first click.
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 0:
                MenuAdapter menuAdapter = (MenuAdapter) obj2;
                CardHolder cardHolder = (CardHolder) obj;
                NullChecks.checkParameter(menuAdapter, "this$0");
                NullChecks.checkParameter(cardHolder, "this$1");
                // The item is looked up by the holder's current binding-adapter position, not the
                // position it was bound at, so it follows later moves; the holder must still be
                // bound, since an unbound holder reports -1 and the list lookup fails.
                menuAdapter.clickListener.invoke(menuAdapter.menuItems.get(cardHolder.getBindingAdapterPosition()));
                return;
            case 1:
                PickerHolder pickerHolder = (PickerHolder) obj2;
                NullChecks.checkParameter(pickerHolder, "this$0");
                SoundListAdapter soundListAdapter = (SoundListAdapter) obj;
                NullChecks.checkParameter(soundListAdapter, "this$1");
                // Single-selection update, e.g. selectedIndex 2 and a tap on row 5: item 2 is
                // cleared, selectedIndex becomes 5, item 5 is set, then onClick receives item 5.
                int bindingAdapterPosition = pickerHolder.getBindingAdapterPosition();
                ((AlarmSoundRequest) soundListAdapter.soundList.get(soundListAdapter.selectedIndex)).selected.set(false);
                soundListAdapter.selectedIndex = bindingAdapterPosition;
                ((AlarmSoundRequest) soundListAdapter.soundList.get(bindingAdapterPosition)).selected.set(true);
                soundListAdapter.onClick.invoke(soundListAdapter.soundList.get(bindingAdapterPosition));
                return;
            case 2:
                // The card view, its card and the clicked view go to the view class's static
                // helper, which decides what the click does.
                CaptionedImageCardView.i((CaptionedImageCardView) obj2, (CaptionedImageCard) obj, view);
                return;
            case 3:
                HistoricDataWindow historicDataWindow = (HistoricDataWindow) obj;
                ChartLoadingFragment chartLoadingFragment = (ChartLoadingFragment) obj2;
                // Logs one share event per known summary title; an unmatched resource id logs
                // nothing, but sharing still goes ahead.
                switch (chartLoadingFragment.getSummaryResId()) {
                    case R.string.a1c_info_title:
                        chartLoadingFragment.analytics.createEvent("didPress_reports_share_estimatedA1c").log();
                        break;
                    case R.string.average_glucose_info_title:
                        chartLoadingFragment.analytics.createEvent("didPress_reports_share_averageGlucose").log();
                        break;
                    case R.string.daily_info_title:
                        chartLoadingFragment.analytics.createEvent("didPress_reports_share_dailyGraph").log();
                        break;
                    case R.string.daily_patterns_info_title:
                        chartLoadingFragment.analytics.createEvent("didPress_reports_share_dailyPatterns").log();
                        break;
                    case R.string.low_glucose_info_title:
                        chartLoadingFragment.analytics.createEvent("didPress_reports_share_lowGlucoseEvents").log();
                        break;
                    case R.string.sensor_usage_info_title:
                        chartLoadingFragment.analytics.createEvent("didPress_reports_share_sensorUsage").log();
                        break;
                    case R.string.time_in_target_info_title:
                        chartLoadingFragment.analytics.createEvent("didPress_reports_share_timeInTarget").log();
                        break;
                }
                // The share bar and time group are hidden so they are left out of the image;
                // INVISIBLE rather than GONE keeps their space, so the layout captured matches the
                // screen.
                View view2 = chartLoadingFragment.statsShareAndInfoBar;
                if (view2 != null) {
                    view2.getVisibility();
                    view2.setVisibility(View.INVISIBLE);
                }
                View view3 = chartLoadingFragment.timeGroup;
                if (view3 != null) {
                    view3.getVisibility();
                    view3.setVisibility(View.INVISIBLE);
                }
                int width = chartLoadingFragment.rootView.getWidth();
                int height = chartLoadingFragment.rootView.getHeight();
                // 1073741824 is MeasureSpec.EXACTLY: the root is re-measured and laid out at its
                // current size so the tree is fully laid out before it is drawn.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
                int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
                chartLoadingFragment.rootView.measure(makeMeasureSpec, makeMeasureSpec2);
                chartLoadingFragment.rootView.layout(0, 0, width, height);
                LayoutInflater layoutInflater = (LayoutInflater) chartLoadingFragment.getActivity().getSystemService("layout_inflater");
                // This first title view is only measured, with width capped at the root width
                // (AT_MOST) and height unbounded, to learn how tall the wrapped title will be.
                TextView textView = (TextView) layoutInflater.inflate(R.layout.screenshot_title, null);
                textView.setText(chartLoadingFragment.getSummaryResId());
                textView.measure(View.MeasureSpec.makeMeasureSpec(chartLoadingFragment.rootView.getWidth(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
                // A second title view is laid out at the root width and the measured height, and
                // this one is drawn.
                TextView textView2 = (TextView) layoutInflater.inflate(R.layout.screenshot_title, null);
                textView2.layout(0, 0, chartLoadingFragment.rootView.getWidth(), textView.getMeasuredHeight());
                textView2.setText(chartLoadingFragment.getSummaryResId());
                // The bitmap adds a title strip above the report: a 1080x1600 root with a
                // 120-pixel title gives a 1080x1720 bitmap.
                Bitmap createBitmap = Bitmap.createBitmap(width, height + textView2.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                // The canvas is filled white (-1 is opaque white), the title is drawn at the top,
                // and the canvas is shifted down by the title height so the root draws below it
                // (from y=120 in the example).
                canvas.drawColor(-1);
                textView2.draw(canvas);
                canvas.translate(0.0f, textView2.getHeight());
                chartLoadingFragment.rootView.draw(canvas);
                // Visibility is restored right after drawing and before any file work, so the bars
                // come back even if saving fails.
                View view4 = chartLoadingFragment.timeGroup;
                if (view4 != null) {
                    view4.getVisibility();
                    view4.setVisibility(View.VISIBLE);
                }
                View view5 = chartLoadingFragment.statsShareAndInfoBar;
                if (view5 != null) {
                    view5.getVisibility();
                    view5.setVisibility(View.VISIBLE);
                }
                try {
                    // createTempFile puts a random part between the prefix and .png, so repeated
                    // shares never overwrite each other; a prefix under three characters throws
                    // IllegalArgumentException, which the catch below handles.
                    File createTempFile = File.createTempFile(chartLoadingFragment.title + TorvoDorReportsFileProvider.REPORT_NAME_SUFFIX, ".png", chartLoadingFragment.getReportsDirectory());
                    FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                    createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The file must sit under a path configured for this FileProvider authority,
                    // otherwise getUriForFile throws IllegalArgumentException and the error dialog
                    // is shown.
                    Uri uriForFile = FileProvider.getUriForFile(chartLoadingFragment.getContext(), "com.jaldalin.app.cn.fileprovider", createTempFile);
                    Object[] objArr = new Object[1];
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    // The subject is reportShareSubjectFormat filled with the detail title and the
                    // text describeWindow gives for the shared window.
                    intent.putExtra("android.intent.extra.SUBJECT", chartLoadingFragment.getString(R.string.reportShareSubjectFormat, chartLoadingFragment.getString(chartLoadingFragment.getDetailResId()), chartLoadingFragment.describeWindow(historicDataWindow)));
                    intent.setType("image/png");
                    // Grants read access to the content URI, so the app picked in the chooser can
                    // open the image.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent createChooser = Intent.createChooser(intent, chartLoadingFragment.getString(R.string.sendChooserTitle));
                    objArr[0] = createChooser;
                    Logger2.info("StartingActvity: %s", objArr);
                    chartLoadingFragment.startActivity(createChooser);
                    return;
                } catch (Throwable th) {
                    Logger2.error(th, "Unable to share report");
                    AppError.Reason errorKind = AppError.Reason.SYS_UNEXPECTED;
                    String message = ColorSpace.getErrorMessage(chartLoadingFragment.getContext(), errorKind);
                    PassingObjects.Dialog.ok(chartLoadingFragment.getActivity(), null, message, 0, DialogHelper.PRIMARY_POOL).show();
                    EventLogService.requestLogError(chartLoadingFragment.getActivity(), 500);
                    return;
                }
            case 4:
                ImageOnlyCardView.i((ImageOnlyCardView) obj2, (ImageOnlyCard) obj, view);
                return;
            case 5:
                InAppMessageFullView.g((InAppMessageFullView) obj2, (View) obj, view);
                return;
            case 6:
                InsulinPenListFragment2 insulinPenListFragment2 = (InsulinPenListFragment2) obj2;
                NullChecks.checkParameter(insulinPenListFragment2, "this$0");
                Function1 func = (Function1) obj;
                NullChecks.checkParameter(func, "$func");
                // The selection flag is set before the supplied callback runs, so it is already
                // true when the callback receives the clicked view.
                insulinPenListFragment2.setSelectionChanged(true);
                NullChecks.checkValue(view, "view");
                func.invoke(view);
                return;
            case 7:
                // Same capture, save and share pipeline as branch 3, but on a BaseReportFragment,
                // with getDefaultDays supplying the title.
                HistoricDataWindow historicDataWindow2 = (HistoricDataWindow) obj;
                Period period = BaseReportFragment.ONE_DAY;
                BaseReportFragment baseReportFragment = (BaseReportFragment) obj2;
                int defaultDays = baseReportFragment.getDefaultDays();
                // getDefaultDays is compared with title string ids here and passed to setText
                // below, so it must return a string resource id; an unmatched value logs no event.
                if (defaultDays == R.string.a1c_info_title) {
                    baseReportFragment.analytics.createEvent("didPress_reports_share_estimatedA1c").log();
                } else if (defaultDays == R.string.time_in_target_info_title) {
                    baseReportFragment.analytics.createEvent("didPress_reports_share_timeInTarget").log();
                } else if (defaultDays == R.string.daily_info_title) {
                    baseReportFragment.analytics.createEvent("didPress_reports_share_dailyGraph").log();
                } else if (defaultDays == R.string.daily_patterns_info_title) {
                    baseReportFragment.analytics.createEvent("didPress_reports_share_dailyPatterns").log();
                } else if (defaultDays == R.string.average_glucose_info_title) {
                    baseReportFragment.analytics.createEvent("didPress_reports_share_averageGlucose").log();
                } else if (defaultDays == R.string.low_glucose_info_title) {
                    baseReportFragment.analytics.createEvent("didPress_reports_share_lowGlucoseEvents").log();
                } else if (defaultDays == R.string.sensor_usage_info_title) {
                    baseReportFragment.analytics.createEvent("didPress_reports_share_sensorUsage").log();
                }
                View view6 = baseReportFragment.statsShareAndInfoBar;
                if (view6 != null) {
                    view6.getVisibility();
                    view6.setVisibility(View.INVISIBLE);
                }
                View view7 = baseReportFragment.timeGroup;
                if (view7 != null) {
                    view7.getVisibility();
                    view7.setVisibility(View.INVISIBLE);
                }
                int width2 = baseReportFragment.rootView.getWidth();
                int height2 = baseReportFragment.rootView.getHeight();
                int makeMeasureSpec3 = View.MeasureSpec.makeMeasureSpec(width2, 1073741824);
                int makeMeasureSpec4 = View.MeasureSpec.makeMeasureSpec(height2, 1073741824);
                baseReportFragment.rootView.measure(makeMeasureSpec3, makeMeasureSpec4);
                baseReportFragment.rootView.layout(0, 0, width2, height2);
                LayoutInflater layoutInflater2 = (LayoutInflater) baseReportFragment.getActivity().getSystemService("layout_inflater");
                TextView textView3 = (TextView) layoutInflater2.inflate(R.layout.screenshot_title, null);
                textView3.setText(baseReportFragment.getDefaultDays());
                textView3.measure(View.MeasureSpec.makeMeasureSpec(baseReportFragment.rootView.getWidth(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
                TextView textView4 = (TextView) layoutInflater2.inflate(R.layout.screenshot_title, null);
                textView4.layout(0, 0, baseReportFragment.rootView.getWidth(), textView3.getMeasuredHeight());
                textView4.setText(baseReportFragment.getDefaultDays());
                // Same height rule as branch 3: root height plus the laid-out title height.
                Bitmap createBitmap2 = Bitmap.createBitmap(width2, height2 + textView4.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(createBitmap2);
                canvas2.drawColor(-1);
                textView4.draw(canvas2);
                canvas2.translate(0.0f, textView4.getHeight());
                baseReportFragment.rootView.draw(canvas2);
                View view8 = baseReportFragment.timeGroup;
                if (view8 != null) {
                    view8.getVisibility();
                    view8.setVisibility(View.VISIBLE);
                }
                View view9 = baseReportFragment.statsShareAndInfoBar;
                if (view9 != null) {
                    view9.getVisibility();
                    view9.setVisibility(View.VISIBLE);
                }
                try {
                    // getStepDays is the string resource of the report's name: the file-name prefix
                    // and the subject below.
                    File createTempFile2 = File.createTempFile(baseReportFragment.getString(baseReportFragment.getStepDays()) + TorvoDorReportsFileProvider.REPORT_NAME_SUFFIX, ".png", baseReportFragment.getReportsDir());
                    FileOutputStream fileOutputStream2 = new FileOutputStream(createTempFile2);
                    createBitmap2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
                    fileOutputStream2.flush();
                    fileOutputStream2.close();
                    Uri uriForFile2 = FileProvider.getUriForFile(baseReportFragment.getContext(), "com.jaldalin.app.cn.fileprovider", createTempFile2);
                    Object[] objArr2 = new Object[1];
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.SEND");
                    intent2.putExtra("android.intent.extra.STREAM", uriForFile2);
                    // The subject reuses the report-name string, unlike branch 3, which uses
                    // getDetailResId.
                    intent2.putExtra("android.intent.extra.SUBJECT", baseReportFragment.getString(R.string.reportShareSubjectFormat, baseReportFragment.getString(baseReportFragment.getStepDays()), baseReportFragment.describeWindow(historicDataWindow2)));
                    intent2.setType("image/png");
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent createChooser2 = Intent.createChooser(intent2, baseReportFragment.getString(R.string.sendChooserTitle));
                    objArr2[0] = createChooser2;
                    Logger2.info("StartingActvity: %s", objArr2);
                    baseReportFragment.startActivity(createChooser2);
                    return;
                } catch (Throwable th2) {
                    Logger2.error(th2, "Unable to share report");
                    AppError.Reason errorKind2 = AppError.Reason.SYS_UNEXPECTED;
                    String message2 = ColorSpace.getErrorMessage(baseReportFragment.getContext(), errorKind2);
                    PassingObjects.Dialog.ok(baseReportFragment.getActivity(), null, message2, 0, DialogHelper.PRIMARY_POOL).show();
                    EventLogService.requestLogError(baseReportFragment.getActivity(), 500);
                    return;
                }
            case 8:
                ShortNewsCardView.i((ShortNewsCardView) obj2, (ShortNewsCard) obj, view);
                return;
            default:
                // Kind 9 and any value outside 0 to 9 land here, so both objects must be a text
                // announcement card view and its card, or the casts throw.
                TextAnnouncementCardView.i((TextAnnouncementCardView) obj2, (TextAnnouncementCard) obj, view);
                return;
        }
    }
}
