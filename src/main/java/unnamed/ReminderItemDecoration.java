/*
 * Draws the theme's list divider between the rows of a vertically laid out list; nothing else is
 * customised.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider line between the rows of the reminder list.
 */
public final class ReminderItemDecoration extends DividerItemDecoration {
    public ReminderItemDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }
}
