/*
 * Notification builder whose setContentText also installs an ExpandedTextStyle carrying the same
 * text; both copies pass through NotificationBuilder.limitCharSequence first.
 */
package unnamed;

import android.content.Context;

public final class TextEditor extends NotificationBuilder {
    public TextEditor(Context context, String str) {
        super(context, str);
    }

    @Override
    public final void setContentText(CharSequence charSequence) {
        ExpandedTextStyle style = new ExpandedTextStyle();
        style.text = NotificationBuilder.limitCharSequence(charSequence);
        setStyle(style);
        contentText = NotificationBuilder.limitCharSequence(charSequence);
    }
}
