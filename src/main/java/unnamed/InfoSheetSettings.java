/*
 * Holds the views of several bottom sheets on a host screen and switches which of them are
 * visible. showBottomSheet turns a sheet type into an index, and for each handled index sets every
 * one of the five sheet views, hiding those outside that state and showing its own. In each
 * showing state the sensor sheet container is shown together with one specific sheet.
 * recordLateJoinSerial saves the selected sensor's serial to app preferences, and
 * logBackfillViewed sends an analytics event that needs hostActivity to be set first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torvodor.app.core.App;
import com.torvodor.app.types.SAS;

import java.util.HashMap;

import org.joda.time.DateTime;

public final class InfoSheetSettings {
    public static final NewInfoBottomSheetHelper Companion = new NewInfoBottomSheetHelper();
    public SAS sasManager;
    public Activity hostActivity;
    public ImageView sheetIcon;
    public CoordinatorLayout backfillSheet;
    public FrameLayout dimOverlay;
    public ImageButton closeButton;
    public boolean overlayEnabled;

    public CoordinatorLayout newInfoSheet;
    public FrameLayout sensorSheetContainer;
    public CoordinatorLayout successSheet;
    public CoordinatorLayout lateJoinSheet;
    public BottomSheetBehavior sheetBehavior;

    /**
     * Does nothing when no SAS manager is set or no sensor is selected; otherwise the selected
     * sensor's serial number is stored through AppPrefs under the given context. The sensor is
     * fetched twice, once for the null test and once for use, and the inner null test guards the
     * second fetch.
     */
    public final void recordLateJoinSerial(Context application) {
        if (sasManager != null && sasManager.getCurrentlySelectedSensor() != null) {
            Sensor<DateTime> sensor = sasManager.getCurrentlySelectedSensor();
            if (sensor != null) {
                AppPrefs.setLastLateJoinSerial(application, sensor.getSerialNumber());
            }
        }
    }

    /**
     * Builds a two-entry event map, with prompt name and UI location, and logs it as a
     * viewed-prompt event through the App found from the host activity's base context.
     * hostActivity must be non-null; if no App is found, no analytics event is sent.
     */
    public final void logBackfillViewed() {
        Logger2.debug("ADCFSLLINK-12035 logging scan to backfill viewed event");
        HashMap eventData = new HashMap();
        eventData.put("prompt_name", "scan_to_backfill");
        eventData.put("ui_location", "bottom_sheet");
        Logger2.debug("ADCFSLLINK-12035 Logging bottom sheet viewed.");
        App application = App.getApp(hostActivity.getBaseContext());
        if (application != null) {
            application.logAnalyticsEvent("viewed_prompt", eventData);
        }
    }

    /**
     * bottomSheetType is mapped to an index by StringUtils3.ordinalOf; only indexes 0 to 4 are
     * handled, and any other index leaves every view as it was. Each view is null-checked, so
     * sheets that were never bound are skipped instead of failing.
     */
    public final void showBottomSheet(Context context, int bottomSheetType) {
        Logger2.debug("Display bottom sheet type " + BottomSheetTypeNames.nameOf(bottomSheetType));
        int typeIndex = StringUtils3.ordinalOf(bottomSheetType);
        switch (typeIndex) {
            // Index 0 hides all five sheet views and shows none.
            case 0:
                Logger2.info("Hide all bottom sheets");
                // Each state hides the dim overlay only when overlayEnabled is set; with the flag
                // off, the overlay's visibility is left untouched.
                if (overlayEnabled) {
                    if (dimOverlay != null) {
                        dimOverlay.setVisibility(View.GONE);
                    }
                }

                if (backfillSheet != null) {
                    backfillSheet.setVisibility(View.GONE);
                }

                if (lateJoinSheet != null) {
                    lateJoinSheet.setVisibility(View.GONE);
                }

                if (newInfoSheet != null) {
                    newInfoSheet.setVisibility(View.GONE);
                }

                if (sensorSheetContainer != null) {
                    sensorSheetContainer.setVisibility(View.GONE);
                }

                if (successSheet != null) {
                    successSheet.setVisibility(View.GONE);
                }
                break;
            // Index 1 shows the container with the backfill sheet, and it is the only state that
            // schedules a delayed task.
            case 1:
                Logger2.info("Displaying successful scan bottom sheet");
                if (overlayEnabled) {
                    if (dimOverlay != null) {
                        dimOverlay.setVisibility(View.GONE);
                    }
                }

                if (lateJoinSheet != null) {
                    lateJoinSheet.setVisibility(View.GONE);
                }

                if (newInfoSheet != null) {
                    newInfoSheet.setVisibility(View.GONE);
                }

                if (successSheet != null) {
                    successSheet.setVisibility(View.GONE);
                }

                if (sensorSheetContainer != null) {
                    sensorSheetContainer.setVisibility(View.VISIBLE);
                }

                if (backfillSheet != null) {
                    backfillSheet.setVisibility(View.VISIBLE);
                }

                // Follow-up action posted on the sheet, run five seconds later
                Runnable dismissTask = new SwitchingRunnable(4, this, context);
                // The task is posted only when the backfill sheet exists. Each call into this
                // state posts a new task, and none is removed here.
                if (backfillSheet != null) {
                    backfillSheet.postDelayed(dismissTask, 5000L);
                }
                break;
            // Index 2 pairs the container with the success sheet.
            case 2:
                Logger2.info("Displaying sensor activation bottom sheet");
                if (overlayEnabled) {
                    if (dimOverlay != null) {
                        dimOverlay.setVisibility(View.GONE);
                    }
                }

                if (lateJoinSheet != null) {
                    lateJoinSheet.setVisibility(View.GONE);
                }

                if (newInfoSheet != null) {
                    newInfoSheet.setVisibility(View.GONE);
                }

                if (backfillSheet != null) {
                    backfillSheet.setVisibility(View.GONE);
                }

                if (sensorSheetContainer != null) {
                    sensorSheetContainer.setVisibility(View.VISIBLE);
                }

                if (successSheet != null) {
                    successSheet.setVisibility(View.VISIBLE);
                }
                break;
            // Index 3 pairs the container with the late-join sheet.
            case 3:
                Logger2.info("Displaying late join bottom sheet");
                if (overlayEnabled) {
                    if (dimOverlay != null) {
                        dimOverlay.setVisibility(View.GONE);
                    }
                }

                if (backfillSheet != null) {
                    backfillSheet.setVisibility(View.GONE);
                }

                if (newInfoSheet != null) {
                    newInfoSheet.setVisibility(View.GONE);
                }

                if (successSheet != null) {
                    successSheet.setVisibility(View.GONE);
                }

                if (sensorSheetContainer != null) {
                    sensorSheetContainer.setVisibility(View.VISIBLE);
                }

                if (lateJoinSheet != null) {
                    lateJoinSheet.setVisibility(View.VISIBLE);
                }
                break;
            // Index 4 pairs the container with the new-info sheet; as the last case it needs no
            // break.
            case 4:
                Logger2.info("Displaying new info bottom sheet");
                if (overlayEnabled) {
                    if (dimOverlay != null) {
                        dimOverlay.setVisibility(View.GONE);
                    }

                }

                if (backfillSheet != null) {
                    backfillSheet.setVisibility(View.GONE);
                }

                if (lateJoinSheet != null) {
                    lateJoinSheet.setVisibility(View.GONE);
                }

                if (successSheet != null) {
                    successSheet.setVisibility(View.GONE);
                }

                if (newInfoSheet != null) {
                    newInfoSheet.setVisibility(View.VISIBLE);
                }

                if (sensorSheetContainer != null) {
                    sensorSheetContainer.setVisibility(View.VISIBLE);
                }
        }
    }
}
