/*
 * Click handler whose integer kind picks one of several logbook actions on a LogbookListFragment:
 * opening a calendar date picker, stepping the selected date back or forward a day, or opening a
 * time picker for a new entry. Each branch reads the fragment's today, selectedDate and
 * logbookIndex when the click happens, not when the listener is built.
 */
package unnamed;

import android.view.View;

import com.torvodor.app.ui.logbook.LogbookListFragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class LogbookClickListener implements View.OnClickListener {
    /**
     * 0 opens the calendar, 1 and 2 step the date back and forward, 3 and 4 log an analytics event
     * and then open the time picker, and any other value opens the time picker without logging.
     */
    public final int kind;
    public final LogbookListFragment fragment;

    public LogbookClickListener(LogbookListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LogbookListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DateTime today = fragment.today;
                LocalDate maxDate = null;
                DateTime start;
                LocalDate minDate;
                // The earliest day is today minus 89 days, which gives a 90-day window that
                // includes today. When today is null there is no lower bound.
                if (today != null && (start = today.minusDays(89)) != null) {
                    minDate = start.toLocalDate();
                } else {
                    minDate = null;
                }
                DateTime todayAgain = fragment.today;
                LocalDate lastDate = todayAgain != null ? todayAgain.toLocalDate() : null;
                EntryIndex index = fragment.logbookIndex;
                // Without an entry index nothing is shown, not even an empty picker.
                if (index != null) {
                    Iterable entryDates = (Iterable) CollectionsKt.toList(((TreeMap) index.entriesByDate).keySet());
                    ArrayList filtered = new ArrayList<>();
                    for (Object entry : entryDates) {
                        LocalDate date = (LocalDate) entry;
                        // Only entry dates inside the window are highlighted. For example, with
                        // today on day 100 the minimum is day 11, so days 11 through 100 pass,
                        // while day 10 and day 101 are dropped.
                        if (date != null && (minDate == null || !date.isBefore(minDate)) && (lastDate == null || !date.isAfter(lastDate))) {
                            filtered.add(entry);
                        }
                    }
                    Logger.debug("filteredEntryDates==%s", filtered);
                    DateTime todayForMax = fragment.today;
                    if (todayForMax != null) {
                        // The picker's upper bound is tomorrow, one day past the last date that
                        // can be highlighted.
                        DateTime tomorrow = todayForMax.plusDays(1);
                        if (tomorrow != null) {
                            maxDate = tomorrow.toLocalDate();
                        }
                    }
                    LocalDate selectedDate = fragment.selectedDate;
                    CalendarPickerDialogFragment picker = new CalendarPickerDialogFragment();
                    picker.minDate = minDate;
                    picker.maxDate = maxDate;
                    picker.selectedDate = selectedDate;
                    // The highlights are replaced and the calendar is reconfigured only when some
                    // date passed the filter. With an empty list the picker's highlight list is
                    // left untouched.
                    if (!filtered.isEmpty()) {
                        picker.highlightedDates.clear();
                        picker.highlightedDates.addAll(filtered);
                        picker.configureCalendar();
                    }
                    // Registering the fragment as target lets the dialog deliver its result back
                    // to it. Showing is skipped when the fragment is not attached.
                    picker.setTargetFragment(fragment, 0);
                    if (fragment.isAdded()) {
                        picker.showPicker(fragment.getParentFragmentManager(), "calendar_picker");
                    }
                }
                return;
            }
            case 1: {
                LogbookListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LocalDate selectedDate = fragment.selectedDate;
                // A null selected date is passed on as null; it does not default to today.
                LocalDate previousDay = selectedDate != null ? selectedDate.minusDays(1) : null;
                fragment.onDateChanged(new MultiTypeWrapper(15, previousDay));
                return;
            }
            case 2: {
                LogbookListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LocalDate selectedDate = fragment.selectedDate;
                LocalDate nextDay = selectedDate != null ? selectedDate.plusDays(1) : null;
                fragment.onDateChanged(new MultiTypeWrapper(15, nextDay));
                return;
            }
            case 3: {
                LogbookListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.analytics.createEvent("didPress_addNote_add").log();
                fragment.showTimePicker(new LogbookAction(fragment, 1));
                return;
            }
            // Identical to kind 3: it logs the same event and uses the same action kind.
            case 4: {
                LogbookListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.analytics.createEvent("didPress_addNote_add").log();
                fragment.showTimePicker(new LogbookAction(fragment, 1));
                return;
            }
            default: {
                LogbookListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unlike kinds 3 and 4, this path logs no analytics event and uses action kind 0.
                fragment.showTimePicker(new LogbookAction(fragment, 0));
                return;
            }
        }
    }
}
