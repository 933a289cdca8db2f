/*
 * Builds an intent for WebViewActivity from a help row's title resource, passing the page address
 * under "url" and the resolved title under "alternate_title".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.common.WebViewActivity;

/**
 * Intents opening the web page that belongs to a help row.
 */
public final class WebLinkIntents {
    private WebLinkIntents() {
    }

    /**
     * The page of the row titled titleRes in the web view screen, under that title. Only the
     * compatible-sensors row has a page (the country configuration's URL); other titles get none.
     */
    public static Intent forTitle(Context context, int titleRes) {
        // Any other title yields a null url extra, while the title extra is still filled from
        // titleRes.
        String url = titleRes == R.string.helpItemTitleCompatibleSensors
                ? App.countryConfig.getString(AppSetting.AndroidCompatibleSensorUrl) : null;
        return new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("alternate_title", context.getString(titleRes));
    }
}
