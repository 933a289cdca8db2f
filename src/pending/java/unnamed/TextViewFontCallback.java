/*
 * Receives an asynchronously loaded font and applies it to a text view that is held weakly, so the
 * view can be collected while the font loads. The font is used only if textStyle still marks it
 * pending. In that case it is stored on textStyle whether or not the view still exists.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TextViewFontCallback extends CallbackSupport {
    public final int fontStyleFlags;
    public final int fontWeight;
    public final TextStyle textStyle;
    public final WeakReference textViewRef;

    public TextViewFontCallback(TextStyle textStyle, int fontWeight, int fontStyleFlags, WeakReference textViewRef) {
        this.textStyle = textStyle;
        this.fontWeight = fontWeight;
        this.fontStyleFlags = fontStyleFlags;
        this.textViewRef = textViewRef;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        int weight;
        // On API 28 and later, a weight other than -1 rebuilds the typeface, passing whether the
        // bit of value 2 in fontStyleFlags is set.
        if (Build.VERSION.SDK_INT >= 28 && (weight = this.fontWeight) != -1) {
            typeface = TypefaceFactory.create(typeface, weight, (this.fontStyleFlags & 2) != 0);
        }
        TextStyle textStyle = this.textStyle;
        if (textStyle.asyncFontPending) {
            textStyle.fontTypeface = typeface;
            TextView textView = (TextView) this.textViewRef.get();
            if (textView != null) {
                WeakHashMap weakHashMap = TagStore.entries;
                // An attached view gets the change posted to its message queue; a detached one is
                // updated right away.
                if (ViewAttachment.isAttachedToWindow(textView)) {
                    textView.post(new SetTypefaceTask(textView, typeface, textStyle.style, 0));
                } else {
                    textView.setTypeface(typeface, textStyle.style);
                }
            }
        }
    }
}
