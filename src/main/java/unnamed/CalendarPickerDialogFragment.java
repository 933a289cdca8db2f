/*
 * Shows a single-date calendar inside an AlertDialog and reports the picked day to its target
 * fragment. The range defaults to a year before and after today, the selection to today, and the
 * highlighted days to none. onCreate restores these values from the saved Bundle, and
 * onSaveInstanceState writes them under the same keys. onCreateView finds and styles the picker,
 * then calls configureCalendar, which needs the picker found first, and scrolls to the selection.
 * Picking a day closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.timessquare.CalendarPickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.LocalDate;

public class CalendarPickerDialogFragment extends BaseDialogFragment implements CalendarPickerView.OnDateSelectedListener {
    /**
     * These defaults are computed when the fragment object is created, so the range runs from one
     * year before to one year after that day.
     */
    public LocalDate minDate = LocalDate.now().minusYears(1);
    public LocalDate maxDate = LocalDate.now().plusYears(1);
    public LocalDate selectedDate = LocalDate.now();
    /**
     * A raw list. configureCalendar maps each entry to a Date through IndexedFunction before
     * highlighting, and onSaveInstanceState casts it to Serializable.
     */
    public List highlightedDates = new ArrayList<>();
    public TextView titleView;
    public CalendarPickerView calendarPicker;

    @Override
    public final void inject(Injector injector) {
        injector.getClass();
    }

    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).create();
    }

    public final void configureCalendar() {
        CalendarPickerView calendar;
        // Does nothing until onCreateView has found the picker.
        if (calendarPicker != null) {
            final CalendarPickerView.FluentInitializer selectDate = calendarPicker.init(minDate.toDate(), maxDate.toDate());
            calendar = calendarPicker;
            // The mode and the selected date are set on the initializer returned by init, so init
            // must run first; highlighting follows once the range is set.
            selectDate.inMode(CalendarPickerView.SelectionMode.SINGLE);
            selectDate.withSelectedDate(selectedDate.toDate());

            // Highlight dates
            calendar.highlightDates((List<Date>) highlightedDates.stream()
                    .map(new IndexedFunction(3))
                    .collect(Collectors.toList()));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the values written in onSaveInstanceState; on a fresh start the field defaults
        // stay.
        if (savedInstanceState != null) {
            minDate = (LocalDate) savedInstanceState.getSerializable("minDate");
            maxDate = (LocalDate) savedInstanceState.getSerializable("maxDate");
            selectedDate = (LocalDate) savedInstanceState.getSerializable("selectedDate");
            highlightedDates = (List) savedInstanceState.getSerializable("highlightedDates");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent and installed as the dialog's content; the method
        // returns the base class's view rather than rootView.
        final View rootView = inflater.inflate(R.layout.calendarpicker, container, false);
        ((AlertDialog) getDialog()).setView(rootView);

        if (rootView != null) {
            titleView = (TextView) rootView.findViewById(R.id.calendarpicker_title);
            calendarPicker = (CalendarPickerView) rootView.findViewById(R.id.calendarpicker_picker);
        }

        if (titleView != null) {
            titleView.setText(DateLabels.format(rootView.getContext(), selectedDate, 20));
        }

        // From here on the picker must exist in the layout; only the title is treated as optional.
        calendarPicker.setOnDateSelectedListener(this);
        calendarPicker.setSmoothScrollbarEnabled(true);
        calendarPicker.setOnInvalidDateSelectedListener(new ChartCombiner(7));

        // Three weights of one font family are loaded: semibold for the month titles, and all
        // three for the FontSet decorator.
        final Typeface regular = ResourcesCompat.getFont(getContext(), R.font.source_sans_pro_regular);
        final Typeface bold = ResourcesCompat.getFont(getContext(), R.font.source_sans_pro_semibold);
        final Typeface light = ResourcesCompat.getFont(getContext(), R.font.source_sans_pro_light);

        calendarPicker.setTitleTypeface(bold);
        calendarPicker.setDecorators(Collections.singletonList(new FontSet(regular, bold, light)));

        // Configuration runs after the listener and decorators are attached and before scrolling,
        // which relies on the range and selection set by init.
        configureCalendar();
        // Scroll to the month of the selected date
        final CalendarPickerView picker = calendarPicker;
        final Date date = selectedDate.toDate();
        // Scrolls only when the picker has a cell for the selected date.
        picker.scrollToDate(date);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The chosen day becomes the selection and goes to the target fragment, a screen that moves to
     * the picked date (DateChangeListener); the dialog then closes.
     */
    @Override
    public final void onDateSelected(Date date) {
        selectedDate = LocalDate.fromDateFields(date);
        Fragment target = getTargetFragment();
        if (target instanceof DateChangeListener) {
            ((DateChangeListener) target).onDateChanged(new MultiTypeWrapper(15, selectedDate));
        }
        dismiss();
    }

    /**
     * Nothing happens on unselect; only a selection is reported.
     */
    @Override
    public final void onDateUnselected(Date date) {
    }

    /** Shows the picker; the logbook's name for show. */
    public final void showPicker(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putSerializable("minDate", minDate);
        outState.putSerializable("maxDate", maxDate);
        outState.putSerializable("selectedDate", selectedDate);
        // The cast throws ClassCastException if highlightedDates holds a list type that is not
        // Serializable.
        outState.putSerializable("highlightedDates", (Serializable) highlightedDates);
    }
}
