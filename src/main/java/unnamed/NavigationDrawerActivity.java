/*
 * Base class for screens that sit inside a navigation drawer. setContentView puts in a wrapper
 * layout, inflates the subclass layout from getContentLayoutId into the wrapper's stub, and then
 * builds the drawer menu from country settings and sign-in state. A tap on a drawer item goes to
 * onDrawerItemSelected, which first logs an analytics event and then starts the chosen screen.
 * When getActivitySource returns ACCOUNT_BENEFITS_ACTIVITY, the screen skips the drawer inflation,
 * the upload-status receiver and the restart check in onResume.
 */
package unnamed;

import com.torvodor.app.core.state.AppStateValue;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.jaldalin.app.cn.R;
import com.google.android.material.navigation.NavigationView;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.account.AccountBenefitsActivity;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;
import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.common.WebViewActivity;
import com.torvodor.app.ui.help.AboutActivity;
import com.torvodor.app.ui.help.HelpActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.logbook.LogbookListActivity;
import com.torvodor.app.ui.reminders.ReminderListActivity;
import com.torvodor.app.ui.settings.SettingsListActivity;
import com.torvodor.app.ui.stats.StatsActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationDrawerActivity extends AlarmsSettingsActivity2 {

    /**
     * Looked up by inflateDrawerLayout after the stub is inflated. It stays null on
     * account-benefits screens, which is why onBackPressed checks the source before it touches
     * this field.
     */
    public DrawerLayout drawerLayout;
    /**
     * Also set by inflateDrawerLayout. setupNavigationDrawer, updateAccountMenuItems and onResume
     * change its menu in place.
     */
    public NavigationView navigationView;
    /**
     * Created once in setupNavigationDrawer before the menu loop, and the same instance is used
     * for every top-level item title.
     */
    public LeadingMarginSpan.Standard titleIndentSpan;
    /**
     * When true, getNavigationIconResId returns the back arrow whatever the alarm state is.
     */
    public boolean toolbarNavigationBack = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, and both happen only when the screen
     * is not an account-benefits screen.
     */
    public final UploadStatusReceiver uploadStatusReceiver = new UploadStatusReceiver(5, this);
    /**
     * getNavigationIconResId reads this field, so it must be set through setAlarmsState before
     * setupNavigationDrawer runs. If it is still null, that call throws a NullPointerException.
     */
    public GlucoseAlarmController glucoseAlarmController;
    /**
     * Gives the intent that onResume compares with the home screen. Its value is cast to Intent,
     * and the intent's component must be non-null.
     */
    public ValueProvider startIntentSource;
    /**
     * Read together with lastNameValue in updateAccountMenuItems. Both are cast to
     * PreferenceWriter, so any other Interactor type fails there with a ClassCastException.
     */
    public Interactor firstNameValue;
    public Interactor lastNameValue;

    /** The drawer screens set glucoseAlarmController and foregroundServiceController; the alarm-state base reads them under its own names. */
    @Override
    public GlucoseAlarmController getAlarmsState() {
        return glucoseAlarmController;
    }

    @Override
    public BleManager getSensorRepository() {
        return foregroundServiceController;
    }

    @Override
    public void setAlarmsState(GlucoseAlarmController controller) {
        glucoseAlarmController = controller;
    }

    @Override
    public void setSensorRepository(BleManager controller) {
        foregroundServiceController = controller;
    }

    /**
     * This method is final, so every subclass gets the wrapper layout first. The drawer content is
     * then inflated only on drawer screens, and account-benefits screens are left with the bare
     * wrapper.
     */
    @Override
    public final void setContentView(int resId) {
        super.setContentView(R.layout.navigation_drawer_wrapper);
        View drawerLayout = findViewById(R.id.drawer_layout);
        // Throws at once if the wrapper layout has no drawer_layout view.
        Intrinsics.checkNotNullParameter(drawerLayout, "<this>");
        DialogUtils.setDrawerEnabled(3, drawerLayout, false);
        if (getActivitySource() != PassingObjects.ActivitySource.ACCOUNT_BENEFITS_ACTIVITY) {
            inflateDrawerLayout();
        }

    }

    /**
     * On drawer screens the wrapper and getContentLayoutId decide what is shown. The given view is
     * set only on account-benefits screens, and a null view there sets nothing.
     */
    @Override
    public void setContentView(View view) {
        if (getActivitySource() != PassingObjects.ActivitySource.ACCOUNT_BENEFITS_ACTIVITY) {
            super.setContentView(R.layout.navigation_drawer_wrapper);
            inflateDrawerLayout();
        } else if (view != null) {
            super.setContentView(view);
        }
    }

    public abstract int getContentLayoutId();

    public abstract int getCheckedItemId();

    /**
     * Must return the same value for the whole life of the activity, because onCreate and
     * onDestroy both branch on it to pair registerReceiver with unregisterReceiver.
     */
    public abstract PassingObjects.ActivitySource getActivitySource();

    /**
     * Runs in two passes over the item id: the first switch logs the analytics event and the
     * second starts the screen. Settings, about and help log nothing. The user-name and home items
     * log the same home event and both open home.
     */
    public void onDrawerItemSelected(MenuItem menuItem) {

        Analytics.Event trackingEvent;
        switch (menuItem.getItemId()) {
            case R.id.navigation_item_user_name:
            case R.id.navigation_item_home:
                trackingEvent = analytics.createEvent("didPress_hamburger_home");
                trackingEvent.log();
                break;
            case R.id.navigation_item_logbook:
                trackingEvent = analytics.createEvent("didPress_hamburger_logbook");
                trackingEvent.log();
                break;
            case R.id.navigation_item_alarms:
                trackingEvent = analytics.createEvent("didPress_hamburger_alarms");
                trackingEvent.log();
                break;
            case R.id.navigation_item_average_glucose:
                trackingEvent = analytics.createEvent("didPress_hamburger_averageGlucose");
                trackingEvent.log();
                break;
            case R.id.navigation_item_daily_graph:
                trackingEvent = analytics.createEvent("didPress_hamburger_dailyGraph");
                trackingEvent.log();
                break;
            case R.id.navigation_item_daily_patterns:
                trackingEvent = analytics.createEvent("didPress_hamburger_dailyPatterns");
                trackingEvent.log();
                break;
            case R.id.navigation_item_estimated_a1c:
                trackingEvent = analytics.createEvent("didPress_hamburger_estimatedA1c");
                trackingEvent.log();
                break;
            case R.id.navigation_item_signin:
                trackingEvent = analytics.createEvent("didPress_hamburger_signin");
                trackingEvent.log();
                break;
            case R.id.navigation_item_connected_apps:
                trackingEvent = analytics.createEvent("didPress_hamburger_share");
                trackingEvent.log();
                break;
            case R.id.navigation_item_insulin_pens:
                trackingEvent = analytics.createEvent("didPress_hamburger_insulinPens");
                trackingEvent.log();
                break;
            case R.id.navigation_item_low_glucose:
                trackingEvent = analytics.createEvent("didPress_hamburger_lowGlucoseEvents");
                trackingEvent.log();
                break;
            case R.id.navigation_item_sensor_usage:
                trackingEvent = analytics.createEvent("didPress_hamburger_sensorUsage");
                trackingEvent.log();
                break;
            case R.id.navigation_item_time_in_target:
                trackingEvent = analytics.createEvent("didPress_hamburger_timeInTarget");
                trackingEvent.log();
                break;
            case R.id.navigation_item_order_sensor:
                trackingEvent = analytics.createEvent("didPress_hamburger_order_sensor");
                trackingEvent.log();
                break;
            case R.id.navigation_item_reminders:
                trackingEvent = analytics.createEvent("didPress_hamburger_reminders");
                trackingEvent.log();
                break;
        }

        // The default branch sends any id not listed here to the home screen.
        switch (menuItem.getItemId()) {
            case R.id.navigation_item_user_name:
                HomeActivity.Companion.getClass();
                startActivity(HomeIntents.createIntent(NavigationDrawerActivity.this));
                break;
            case R.id.navigation_item_home:
                HomeActivity.Companion.getClass();
                Intent HomeActivitynavigationIntent = HomeIntents.createIntent(NavigationDrawerActivity.this);
                Logger2.log("StartingActivity: %s", HomeActivitynavigationIntent);
                startActivity(HomeActivitynavigationIntent);
                break;

            case R.id.navigation_item_signin:
                // The accountless sign-in entry point is recorded before the login screen opens,
                // and the drawer is passed as the source.
                App.contextTracker.setEntryPoint(AppStateValue.SIGNIN_ACCOUNTLESS);
                PassingObjects.ActivitySource activitySource = PassingObjects.ActivitySource.NAVIGATION_DRAWER_ACTIVITY;
                AccountLoginActivity.Companion.getClass();
                Intent createIntent = AccountLoginIntents.createIntent(this, R.string.normal_user_login_text, activitySource);
                ActivityLauncher.startLoggedActivity(createIntent, this, 1);
                break;

            case R.id.navigation_item_connected_apps:
                // Signed-in users go to account benefits. Otherwise, a nonzero stamp stored under
                // that preference key shows a feature-unavailable dialog instead of opening the
                // web view.
                if (App.contextTracker.isSignedIn()) {
                    PassingObjects.ActivitySource benefitsActivitySource = PassingObjects.ActivitySource.NAVIGATION_DRAWER_ACTIVITY;
                    Intent benefitsIntent = AccountBenefitsActivity.Companion.createIntent(this, benefitsActivitySource);
                    ActivityLauncher.startLoggedActivity(benefitsIntent, this, 1);
                } else if (App.appPreferences.getLong("last_newyu_error_stamp", 0) != 0) {
                    PassingObjects.Dialog.ok(this, 0, R.string.feature_unavailable, 0, DialogHelper.PRIMARY_POOL).show();
                } else {
                    String alternateTitle = getString(R.string.menuConnectedApps);

                    Logger2.log(StringUtils3.concat("Loading URL: ; With Alternate Title: ", alternateTitle));

                    Intent webViewIntent = new Intent(this, WebViewActivity.class);

                    webViewIntent.putExtra("url", "");
                    // The localized Connected Apps label is passed along as the alternate title.
                    webViewIntent.putExtra("alternate_title", alternateTitle);
                    webViewIntent.putExtra("web_view_client_type", 1);

                    ActivityLauncher.startLoggedActivity(webViewIntent, this, 1);
                }
                break;

            case R.id.navigation_item_logbook:
                LogbookListActivity.Companion.getClass();

                Object[] logStringFormat = new Object[1];
                Intent logbookIntent = new Intent(NavigationDrawerActivity.this, LogbookListActivity.class);
                logStringFormat[0] = logbookIntent;
                Logger2.log("StartingActivity: %s", logStringFormat);
                startActivity(logbookIntent);
                break;

            case R.id.navigation_item_alarms:
                // CLEAR_TOP means that if the alarms screen is already in the back stack, the
                // screens above it are removed instead of a second copy being stacked.
                startActivity(new Intent(this, AlarmsSettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;

            // The seven report items all open StatsActivity. The tapped menu item id itself goes
            // in as the reportId extra, so StatsActivity receives menu ids as its report ids.
            case R.id.navigation_item_daily_patterns:
            case R.id.navigation_item_daily_graph:
            case R.id.navigation_item_average_glucose:
            case R.id.navigation_item_estimated_a1c:
            case R.id.navigation_item_time_in_target:
            case R.id.navigation_item_low_glucose:
            case R.id.navigation_item_sensor_usage:
                Object[] statsStringFormat = new Object[1];
                List reportIds = StatsActivity.reportTypes;
                Intent statsIntent = new Intent(NavigationDrawerActivity.this, StatsActivity.class).putExtra("reportId", menuItem.getItemId()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                statsStringFormat[0] = statsIntent;
                Logger2.log("StartingActivity: %s", statsStringFormat);
                startActivity(statsIntent);
                break;

            case R.id.navigation_item_reminders:
                Logger2.log("StartingActivity: %s", new Intent(NavigationDrawerActivity.this, ReminderListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                startActivity(new Intent(NavigationDrawerActivity.this, ReminderListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.navigation_item_insulin_pens:
                Intent insulinIntent;
                SharedPreferences preferences = LifecycleScopes.getPrefs(this, false);
                // A null preferences object counts as no activated pen, so the benefits screen
                // opens instead of the pen list.
                boolean hasActivatedPen = preferences != null ? preferences.getBoolean("has_activated_pen", false) : false;
                if (hasActivatedPen) {
                    InsulinPenListActivity.Companion.getClass();
                    insulinIntent = new Intent(this, InsulinPenListActivity.class);
                } else {
                    InsulinPenBenefitsActivity.Companion.getClass();
                    insulinIntent = new Intent(this, InsulinPenBenefitsActivity.class).putExtra("EXTRA_FROM_IP_WIZARD", false);
                }
                ActivityLauncher.startLoggedActivity(insulinIntent, this, 1);
                break;
            case R.id.navigation_item_order_sensor:
                String url = App.countryConfig.getString(AppSetting.OrderSensorsUrl);
                Intent intent;
                // A configured value without the https scheme gets it added in front before it is
                // parsed as a URI.
                if (url.contains("https://")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + url));
                }
                Logger2.log("StartingActivity: %s", intent);
                // If no app can handle the view intent, the exception is caught and printed, so
                // the tap does nothing and the app does not crash.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.navigation_item_settings:
                Intent settingsIntent = new Intent(NavigationDrawerActivity.this, SettingsListActivity.class);
                Logger2.log("StartingActivity: %s", settingsIntent);
                startActivity(settingsIntent);
                break;
            case R.id.navigation_item_about:
                AboutActivity.Companion.getClass();

                Object[] aboutStringFormat = new Object[1];
                Intent aboutIntent = new Intent(NavigationDrawerActivity.this, AboutActivity.class);
                aboutStringFormat[0] = aboutIntent;
                Logger2.log("StartingActivity: %s", aboutStringFormat);
                startActivity(aboutIntent);
                break;
            case R.id.navigation_item_help:
                Intent helpIntent = new Intent(NavigationDrawerActivity.this, HelpActivity.class).setAction("android.intent.action.VIEW");
                Logger2.log("StartingActivity: %s", helpIntent);
                startActivity(helpIntent);
                break;
            default:
                HomeActivity.Companion.getClass();
                Intent navigationIntent = HomeIntents.createIntent(NavigationDrawerActivity.this);
                Logger2.log("StartingActivity: %s", navigationIntent);
                startActivity(navigationIntent);
                break;
        }
    }

    /**
     * Refreshes the account items first, so any sign-in change since setup shows before the drawer
     * opens. The same gravity value is used here as in onBackPressed.
     */
    public final void openNavigationDrawer() {
        updateAccountMenuItems(navigationView.getMenu());
        drawerLayout.openDrawer(8388611);
    }

    /**
     * Besides returning the toolbar icon, this method tints the menu icons only while alarms are
     * available and switches the alarms item icon to match. When toolbarNavigationBack is set, the
     * back arrow replaces both menu icon variants.
     */
    public final int getNavigationIconResId() {

        int navigationIcon;
        AlarmAvailability currentAlarmAvailability = glucoseAlarmController.getAlarmsState().availabilityStatus;

        navigationView.setItemIconTintList((currentAlarmAvailability == AlarmAvailability.AVAILABLE) ? getResources().getColorStateList(R.color.nav_icon_state_list, null) : null);
        navigationView.getMenu().findItem(R.id.navigation_item_alarms).setIcon((currentAlarmAvailability == AlarmAvailability.AVAILABLE) ? R.drawable.ic_bell_default : R.drawable.ic_stat_notify_unavailable_grey_red);

        if (!this.toolbarNavigationBack) {
            navigationIcon = (currentAlarmAvailability == AlarmAvailability.AVAILABLE) ? R.drawable.ic_menu_grey600_24dp : R.drawable.ic_menu_error;
        } else {
            navigationIcon = R.drawable.ic_android_back;
        }
        return navigationIcon;
    }

    public final void inflateDrawerLayout() {
        ViewStub viewStub = findViewById(R.id.viewStub);
        // The layout must be set on the stub before inflate. The drawer and navigation views are
        // looked up after inflation, and setupNavigationDrawer needs both of them.
        viewStub.setLayoutResource(getContentLayoutId());

        viewStub.inflate();
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigationView);
        setupNavigationDrawer();
    }

    public final void updateAccountMenuItems(Menu menu) {
        MenuItem usernameMenuItem = menu.findItem(R.id.navigation_item_user_name);
        MenuItem signInMenuItem = menu.findItem(R.id.navigation_item_signin);
        if (App.contextTracker.isSignedIn()) {
            usernameMenuItem.setVisible(false);
            signInMenuItem.setVisible(true);
        } else {
            signInMenuItem.setVisible(false);
            usernameMenuItem.setVisible(true);
            Object[] args = new Object[2];
            Interactor interactor = this.firstNameValue;
            // The first name and the last name are passed, in that order, as format arguments to
            // the navigation_drawer_username string.
            args[0] = ((PreferenceWriter) interactor).store.getValue();
            Interactor interactor2 = this.lastNameValue;
            args[1] = ((PreferenceWriter) interactor2).store.getValue();

            String title = getString(R.string.navigation_drawer_username, args);
            usernameMenuItem.setTitle(new SpannableString(title));
        }
    }

    /**
     * Expects the support action bar, navigationView and glucoseAlarmController to be ready. It
     * hides items whose country feature is off, or whose order URL is empty, and finishes by
     * setting the navigation icon and posting a drawer refresh on the UI thread.
     */
    public final void setupNavigationDrawer() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Menu navigationMenu = navigationView.getMenu();

        updateAccountMenuItems(navigationMenu);

        MenuItem insulinPenItem = navigationMenu.findItem(R.id.navigation_item_insulin_pens);
        if (!App.countryConfig.isEnabled(AppSetting.InsulinPenFeature)) {
            insulinPenItem.setVisible(false);
        }
        if (this.getToolbar() != null) {
            this.getToolbar().setNavigationOnClickListener(new DispatchingClickListener2(24, this));
        }
        this.navigationView.setNavigationItemSelectedListener(new TaggedDispatcher(16, this));
        // Makes a hanging indent: the first line of a title has no indent, and any wrapped lines
        // are indented by the navDrawerTitleHangingIndent dimension.
        this.titleIndentSpan = new LeadingMarginSpan.Standard(0, (int) this.getResources().getDimension(R.dimen.navDrawerTitleHangingIndent));

        if (!App.countryConfig.isEnabled(AppSetting.EnableAlarms)) {
            navigationMenu.findItem(R.id.navigation_item_alarms).setVisible(false);
        }
        if (TextUtils.isEmpty(App.countryConfig.getString(AppSetting.OrderSensorsUrl))) {
            navigationMenu.findItem(R.id.navigation_item_order_sensor).setVisible(false);
        }

        // Each top-level item gets the shared indent span across its whole title. An item with a
        // submenu keeps its own title as it is, and each of its child items is passed to the
        // dispatcher instead.
        int menuSize = navigationMenu.size();
        int menuIndex = 0;
        while (menuIndex < menuSize) {
            boolean subMenu;
            MenuItem menuItem = navigationMenu.getItem(menuIndex);
            if (menuItem.getSubMenu() == null) {
                subMenu = false;
            } else {
                subMenu = true;
            }
            if (!subMenu) {
                SpannableStringBuilder builder = new SpannableStringBuilder(menuItem.getTitle());

                builder.setSpan(titleIndentSpan, 0, builder.length(), 0);
                menuItem.setTitle(builder);
            } else {
                Menu subMenu2 = menuItem.getSubMenu();
                final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(13, this);

                int size = subMenu2.size();
                for (int i = 0; i < size; i++) {
                    callbackDispatcher.invoke(subMenu2.getItem(i));
                }

            }
            ++menuIndex;
        }

        // This check runs after the loop, so the estimated A1c item has already had its title
        // styled before it is hidden.
        if (!App.countryConfig.isEnabled(AppSetting.EnableEstimatedA1cReport)) {
            navigationView.getMenu().findItem(R.id.navigation_item_estimated_a1c).setVisible(false);
        }

        getToolbar().setNavigationIcon(getNavigationIconResId());

        runOnUiThread(new DrawerRefreshRunnable(19, this));
    }

    /**
     * Repeats the end of setupNavigationDrawer so callers can redo the icon and the refresh after
     * setup. Account-benefits screens have no drawer, so nothing is done for them.
     */
    public void refreshNavigationState() {
        if (getActivitySource() != PassingObjects.ActivitySource.ACCOUNT_BENEFITS_ACTIVITY) {
            getToolbar().setNavigationIcon(getNavigationIconResId());

            runOnUiThread(new DrawerRefreshRunnable(19, this));
        }
    }

    @Override
    public void onBackPressed() {
        // On drawer screens, the first back press closes an open drawer, and only a press with the
        // drawer closed leaves the screen.
        if (getActivitySource() == PassingObjects.ActivitySource.ACCOUNT_BENEFITS_ACTIVITY) {
            super.onBackPressed();
        } else {
            if (drawerLayout.isDrawerOpen(8388611)) {
                drawerLayout.closeDrawer(8388611);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The translucent flag is cleared and system-bar background drawing is switched on,
        // because setStatusBarColor only takes effect while that flag is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.theme_primary_dark));

        if (getActivitySource() != PassingObjects.ActivitySource.ACCOUNT_BENEFITS_ACTIVITY) {
            // From API 33 on, the overload that takes a flags argument is used to register the
            // receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(uploadStatusReceiver, new IntentFilter("com.jaldalin.app.cn.action.UPLOAD_STATUS_CHANGE"), 4);
            } else {
                registerReceiver(uploadStatusReceiver, new IntentFilter("com.jaldalin.app.cn.action.UPLOAD_STATUS_CHANGE"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivitySource() != PassingObjects.ActivitySource.ACCOUNT_BENEFITS_ACTIVITY) {
            unregisterReceiver(uploadStatusReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivitySource() != PassingObjects.ActivitySource.ACCOUNT_BENEFITS_ACTIVITY) {
            // startIntentSource.get() is called again each time it is needed below, and each
            // result is cast to Intent.
            Intent startIntent = (Intent) startIntentSource.get();
            String className = startIntent.getComponent().getClassName();
            // Restart the app when the start intent no longer leads to the home screen
            if (!className.equals(HomeActivity.class.getCanonicalName())) {
                Logger2.log("StartingActivity Time to restart the application " + ((Intent) startIntentSource.get()).getComponent().getClassName() + " != " + HomeActivity.class.getCanonicalName());
                // NEW_TASK together with CLEAR_TASK drops the whole current task, so the start
                // intent becomes the only activity in a new one. finish() then closes this screen.
                startActivity(((Intent) startIntentSource.get()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            } else {
                // Reached only when the start intent targets the home screen, so the drawer item
                // is marked checked on every resume.
                navigationView.setCheckedItem(this.getCheckedItemId());
            }
        }
    }
}
