/*
 * Static helpers: one checks a market feature against the country configuration, the other sets
 * text only when it changed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.torvodor.app.core.App;

/**
 * Small helpers of the alarm channels and bound labels.
 */
public final class DoseFormatter {
    private DoseFormatter() {
    }

    /** Whether this market has the fixed (serious) low glucose alarm, so its channel exists. */
    public static boolean isFixedLowEnabled(Context context) {
        // The context is not read; the answer comes only from the app-wide country configuration.
        return App.countryConfig.isEnabled(AppSetting.FixedLowAlarmDefaultEnabled);
    }

    /** Sets the text only when it differs, so an unchanged rebind does not relayout the view. */
    public static void setText(TextView view, CharSequence text) {
        // TextUtils.equals compares contents, so equal strings of different types match, and null
        // matches only null.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
