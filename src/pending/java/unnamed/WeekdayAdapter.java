/*
 * Adapter for a row of weekday headers that starts at the calendar's first day of the week.
 * getItem and getView use the same mapping from position to a Calendar.DAY_OF_WEEK value: position
 * plus firstDayOffset, minus daysInWeek if that goes past it. With 7 days and Monday (2) first,
 * position 6 gives 8, which wraps to 1, Sunday.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldalin.app.cn.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOffset;

    public WeekdayAdapter() {
        Calendar c = CalendarUtils.calendarOf(null);
        this.calendar = c;
        // Field 7 is DAY_OF_WEEK, so this is the largest day-of-week value, 7 for a Gregorian
        // calendar.
        this.daysInWeek = calendar.getMaximum(7);
        this.firstDayOffset = calendar.getFirstDayOfWeek();
    }

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @Override
    public Object getItem(int position) {
        if (position >= daysInWeek) {
            return null;
        }
        Integer firstDayOffsetPosition = position + firstDayOffset;
        if (firstDayOffsetPosition > daysInWeek) {
            return Integer.valueOf(firstDayOffsetPosition - daysInWeek);
        }
        return firstDayOffsetPosition;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView ret = (TextView) convertView;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
            ret = (TextView) convertView;
        }
        int dayOfWeekOffset = position + firstDayOffset;
        if (dayOfWeekOffset > daysInWeek) {
            dayOfWeekOffset -= daysInWeek;
        }
        int dayOfWeek = dayOfWeekOffset;
        Object[] objArr = new Object[1];
        Calendar calendar = this.calendar;
        // The one shared calendar is moved to each day before its name is read. The text uses the
        // narrow style (4) in the view's locale, and the content description uses the long style
        // (2) in the default locale.
        calendar.set(7, dayOfWeek);
        ret.setText(calendar.getDisplayName(7, 4, ret.getResources().getConfiguration().locale));
        String contentDescription = parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header);
        objArr[0] = calendar.getDisplayName(7, 2, Locale.getDefault());
        ret.setContentDescription(String.format(contentDescription, objArr));
        return ret;
    }
}
