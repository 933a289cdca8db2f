/*
 * Wraps a WebView hit-test result as a Provider whose invoke() passes it to one of three static
 * helpers, picked by kind: 0 and 1 each have their own, and any other value gets the third.
 */
package unnamed;

import android.webkit.WebView;

import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;

public final class HitTestResultCall implements Provider {
   public final int kind;
   public final WebView.HitTestResult result;

   public HitTestResultCall(WebView.HitTestResult result, int kind) {
      this.kind = kind;
      this.result = result;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return InAppMessageHtmlBaseView$messageWebView$7.d(this.result);
         case 1:
            return InAppMessageHtmlBaseView$messageWebView$7.e(this.result);
         default:
            return InAppMessageHtmlBaseView$messageWebView$7.c(this.result);
      }
   }
}
