/*
 * Relays RxJava emissions to a BaseReportFragment, and the int action chosen at construction
 * decides what accept does with each item. Actions 0 and 1 set the error and loading states and
 * ignore the item. Action 2 takes a HistoricDataWindow and wires up the share button. Action 3
 * takes a ChartPair and shows the chart. Any other value treats the item as a Throwable, logs it
 * and sets the error state.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import org.joda.time.Period;

public final class ChartUpdateConsumer implements Consumer {
    public final int action;
    public final BaseReportFragment fragment;

    public ChartUpdateConsumer(BaseReportFragment baseReportFragment, int i) {
        this.action = i;
        this.fragment = baseReportFragment;
    }

    @Override
    public final void accept(Object obj) {
        BaseReportFragment baseReportFragment = this.fragment;
        // The item's runtime type must match the action; a wrong pairing fails with
        // ClassCastException in the cast.
        switch (this.action) {
            case 0:
                Period period = BaseReportFragment.ONE_DAY;
                baseReportFragment.setLoadingState(LoadingState.ERROR);
                return;
            case 1:
                Period period2 = BaseReportFragment.ONE_DAY;
                baseReportFragment.setLoadingState(LoadingState.LOADING);
                return;
            case 2:
                HistoricDataWindow historicDataWindow2 = (HistoricDataWindow) obj;
                View view = baseReportFragment.shareButton;
                if (view != null) {
                    view.setEnabled(true);
                    // The click listener captures this data window, so each emission for action 2
                    // replaces the listener with one bound to the newest window.
                    baseReportFragment.shareButton.setOnClickListener(new ViewClickListener(7, baseReportFragment, historicDataWindow2));
                }
                return;
            case 3:
                ChartPair chartPair = (ChartPair) obj;
                Period period3 = BaseReportFragment.ONE_DAY;
                AppLog.info("updateDaysOfData():");
                // Days-of-data text is shown only when the header is a ChartHeader; daysOfDataText
                // is used without a null check, so it must exist by this point.
                if (chartPair.getHeader() instanceof ChartHeader) {
                    ChartHeader chartHeader = (ChartHeader) chartPair.getHeader();
                    baseReportFragment.daysOfDataText.setText(chartHeader.text);
                    baseReportFragment.daysOfDataText.setTextColor(chartHeader.textColor);
                    baseReportFragment.daysOfDataText.setVisibility(View.VISIBLE);
                }
                baseReportFragment.setLoadingState(LoadingState.NORMAL);
                baseReportFragment.bindData(chartPair);
                // Null data disables sharing and shows the not-enough-data note. Non-null data
                // only hides the note and leaves the share button as action 2 set it.
                if (chartPair.getData() == null) {
                    View view2 = baseReportFragment.shareButton;
                    if (view2 != null) {
                        view2.setEnabled(false);
                    }
                    View view3 = baseReportFragment.notEnoughDataText;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view4 = baseReportFragment.notEnoughDataText;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                Throwable th = (Throwable) obj;
                Period period4 = BaseReportFragment.ONE_DAY;
                Logger2.error(th, "Error updating chart");
                baseReportFragment.setLoadingState(LoadingState.ERROR);
                return;
        }
    }
}
