/*
 * One listener class serves both tour buttons and tells them apart by the button number given at
 * construction. Button 0 builds a country-selection intent tagged with the app-tour source, and
 * any other number builds the login intent. Both intents start through
 * ActivityLauncher.startLoggedActivity with the argument 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.apptour.AppTourActivity;
import com.torvodor.app.ui.setup.CountrySelectionActivity;

/**
 * The tour's two buttons: 0 (get started) goes on to the country selection, 1 (sign in) opens the
 * login screen, which returns to the tour on back.
 */
public final class AppTourClickListener implements View.OnClickListener {
    public final AppTourActivity activity;
    public final int button;

    public AppTourClickListener(AppTourActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Every value other than 0 takes the login branch, not only 1.
        if (button == 0) {
            intent = PassingObjects.ActivitySource.attachTo(new Intent(activity, CountrySelectionActivity.class), PassingObjects.ActivitySource.APP_TOUR_ACTIVITY);
        } else {
            intent = AccountLoginIntents.createIntent(activity, R.string.normal_user_login_text, PassingObjects.ActivitySource.APPTOUR);
        }
        ActivityLauncher.startLoggedActivity(intent, activity, 1);
    }
}
