/*
 * Shows the first-run tour: a logo animation plays over a hidden main area that holds a paged set
 * of tour screens with a dot indicator and two buttons, one to get started and one to sign in.
 * onCreate wires the views, click listeners and styled sign-in text. When the auth-error extra set
 * by createIntent is present, it shows an invalid-token dialog. onResume looks up the terms of use
 * and privacy notice and, at most once per instance, disables the get-started button and passes
 * the agreement screen's intent to a runnable on its own thread. onCreate reads the analytics
 * field that setupComponent fills, so injection has to come first.
 */
package com.torvodor.app.ui.apptour;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.airbnb.lottie.LottieAnimationView;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.core.AppError;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.torvodor.app.ui.common.BaseActivity2;
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.AgreementCompanion;
import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.AppTourAnimatorListener;
import unnamed.AppTourClickListener;
import unnamed.AppTourPagerAdapter;
import unnamed.BleManager;
import unnamed.ConsentType;
import unnamed.DispatchRunnable;
import unnamed.EntryFilter;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.Logger2;
import unnamed.NetworkErrorDialogs;
import unnamed.StringUtils3;

public class AppTourActivity extends BaseActivity2 {
    /**
     * Matches one whitespace character at a time, so replaceAll swaps each for exactly one
     * character and the link text keeps its length, which the span offsets below depend on.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s");
    /**
     * Set once the agreement screen has been handed off, so later onResume calls in the same
     * instance don't hand it off again; it is not saved in instance state, so a recreated activity
     * starts at false.
     */
    public boolean agreementDisplayed = false;
    public View getStartedButton;
    public AnimatorSet introAnimatorSet;
    public LottieAnimationView logoAnimation;
    public View mainContent;
    public LottieAnimationView curtainAnimation;
    public AnimatorSet exitAnimatorSet;
    public Button signInButton;
    public View signInContent;
    public DotsIndicator dotsIndicator;
    public ViewPager2 viewPager;
    /**
     * The intro and exit AnimatorSets are only created while this is true; otherwise those fields
     * stay null.
     */
    public boolean animationsEnabled = true;

    /**
     * Returns null for a null context instead of throwing.
     */
    public static Intent createIntent(Context applicationContext, boolean showAuthError) {
        if (applicationContext == null) {
            return null;
        }
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so the tour becomes
        // its root and back cannot return to the screen that launched it.
        Intent intent = new Intent(applicationContext, (Class<?>) AppTourActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra is only added when true; onCreate reads it with a default of false, so leaving
        // it out means the same as false.
        if (showAuthError) {
            intent.putExtra("display_auth_error", true);
        }
        return intent;
    }

    /**
     * The cast throws ClassCastException unless the injector is an AppComponent; the results are
     * stored in base-class fields that the rest of the activity reads.
     */
    @Override
    public final void setupComponent(Injector injector) {
        AppComponent component = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        component.sessionClock.get();
        scanController = (AppClock) component.penRepository.get();
        component.sensorSerialSource.get();
        component.trendHelper.get();
        component.glucoseSummary.get();
        launchIntentProvider = component.uploadJob;
        alarmDefaultsSetter = (Interactor) component.errorChannel.get();
        tagIntentSupplier = component.logger;
        component.rawReadingState.get();
        component.sessionState.get();
        sasService = (SAS) component.sessionStore.get();
        component.alarmManager.get();
        analytics = (Analytics) component.analytics.get();
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        foregroundServiceController = (BleManager) component.bluetoothConnection.get();
        component.ssmService.get();
        component.bluetoothConnection.get();
        component.penRepository.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apptour_activity);
        this.viewPager = (ViewPager2) findViewById(R.id.appTourPager);
        this.dotsIndicator = (DotsIndicator) findViewById(R.id.pageIndicator);
        this.logoAnimation = (LottieAnimationView) findViewById(R.id.abbottLogoAnimation);
        this.curtainAnimation = (LottieAnimationView) findViewById(R.id.appTourCurtainAnimation);
        this.mainContent = findViewById(R.id.main_app_tour_content);
        this.signInContent = findViewById(R.id.sign_in_content);
        this.getStartedButton = findViewById(R.id.getStartedNow);
        this.signInButton = (Button) findViewById(R.id.signIn);
        this.getStartedButton.setOnClickListener(new AppTourClickListener(this, 0));
        this.signInButton.setOnClickListener(new AppTourClickListener(this, 1));
        if (this.animationsEnabled) {
            this.introAnimatorSet = new AnimatorSet();
            this.exitAnimatorSet = new AnimatorSet();
        }
        // The main content starts invisible, and the listener attached to the logo animation below
        // receives that animation's events.
        this.mainContent.setVisibility(View.INVISIBLE);
        this.logoAnimation.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LottieAnimationView lottieAnimationView = this.logoAnimation;
        lottieAnimationView.addAnimatorListener(new AppTourAnimatorListener(this, 0));
        // Cancelling first makes playAnimation start from the beginning even if the animation was
        // already running.
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.playAnimation();
        String promptText = getString(R.string.alreadyHaveAccountPromptText);
        String linkText = getString(R.string.signInLinkText);
        // Non-breaking spaces keep the link text on a single line
        String linkMadeIntoBlockForDisplay = WHITESPACE_PATTERN.matcher(linkText).replaceAll("\u00a0");
        // Prompt and link are joined by one plain space, which is why every span below starts at
        // promptText.length() + 1.
        String combined = StringUtils3.concat(promptText, " ", linkMadeIntoBlockForDisplay);
        SpannableString spannableSignIn = new SpannableString(combined);
        Typeface sourceSansProSemiBold = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Semibold.ttf");
        int linkBlueColor = getResources().getColor(R.color.theme_primary_text_accent, getTheme());
        // Each span covers only the link: for a 16-character prompt and a 7-character link the
        // range is 17 to 24, the end of the combined text; flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableSignIn.setSpan(sourceSansProSemiBold, promptText.length() + 1, promptText.length() + linkMadeIntoBlockForDisplay.length() + 1, 33);
        spannableSignIn.setSpan(new ForegroundColorSpan(linkBlueColor), promptText.length() + 1, promptText.length() + linkMadeIntoBlockForDisplay.length() + 1, 33);
        // The size is 20 in device-independent pixels because the second argument is true.
        spannableSignIn.setSpan(new AbsoluteSizeSpan(20, true), promptText.length() + 1, promptText.length() + linkMadeIntoBlockForDisplay.length() + 1, 33);
        this.signInButton.setText(spannableSignIn);
        AppTourPagerAdapter pagerAdapter = new AppTourPagerAdapter(this, this, getResources());
        this.viewPager.setAdapter(pagerAdapter);
        this.dotsIndicator.setViewPager2(this.viewPager);
        // This extra is only ever true when the activity was started through createIntent(context,
        // true).
        if (getIntent().getBooleanExtra("display_auth_error", false)) {
            Logger2.warn("Requesting user sign in again because of auth issue");
            // The stored auth-report flag is cleared before the invalid-token dialog is shown.
            SharedPreferences.Editor editor = App.appPreferences.edit();
            editor.putBoolean("report_newyu_auth", false);
            editor.apply();
            NetworkErrorDialogs.showNetworkErrorDefault(this, new AppError(AppError.Reason.NS_INVALID_TOKEN), null);
        }
        // Every creation of this screen resets the analytics account type to "(not set)".
        this.analytics.setUserProperty("account_type", "(not set)");
    }

    @Override
    public final void onDestroy() {
        // Detaching the logo listeners stops animation callbacks from reaching this activity after
        // it is destroyed.
        this.logoAnimation.removeAllAnimatorListeners();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both agreements are looked up again on every resume, so changes made while the user was
        // away are seen on return.
        ArrayList agreementsToAccept = new ArrayList<>();
        agreementsToAccept.add(App.agreementStore.findAgreement(ConsentType.TERMS_OF_USE));
        agreementsToAccept.add(App.agreementStore.findAgreement(ConsentType.PRIVACY_NOTICE));
        // The flag check limits the agreement screen to one hand-off per instance, even though
        // onResume runs again when the user comes back from it.
        if (agreementsToAccept.stream().anyMatch(new EntryFilter(0)) && !this.agreementDisplayed) {
            Intent agreementsIntent = AgreementBottomSheetActivity.newIntent(this, true, agreementsToAccept, null);
            // The button is disabled and the flag set before the thread starts, so a resume during
            // the wait cannot hand off a second agreement screen.
            this.getStartedButton.setEnabled(false);
            this.agreementDisplayed = true;
            Logger2.debug("Delay Agreement display until animation complete");
            // The runnable receives the prepared intent and runs on its own thread rather than on
            // the UI thread that called onResume.
            DispatchRunnable dispatchRunnable = new DispatchRunnable(2, this, agreementsIntent);
            Thread anim = new Thread(dispatchRunnable);
            anim.start();
        }
    }
}
