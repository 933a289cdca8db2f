/*
 * Data-binding holder for a layout with two buttons and a web view, keeping a final reference to
 * each.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public abstract class HelpLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final Button primaryButton;
    public final WebView webView;
    public final Button secondaryButton;

    public HelpLayoutBinding(Object obj, View view, Button button, WebView webView, Button button2) {
        // Zero local fields are passed, so this binding registers no observable fields.
        super(obj, view, 0);
        this.primaryButton = button;
        this.webView = webView;
        this.secondaryButton = button2;
    }
}
