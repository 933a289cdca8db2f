/*
 * Launch screen with no layout of its own. It takes the start intent from the app component's
 * uploadJob provider and starts it, with the transition animation turned off by
 * overridePendingTransition(0, 0) before and after.
 */
package com.torvodor.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvodor.app.core.App;

import unnamed.Logger2;

public class SplashActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getIntent();
        super.onCreate(savedInstanceState);

        Intent startingIntent = (Intent) App.appComponent.uploadJob.get();

        Logger2.debug("StartingActivity: %s", startingIntent);
        overridePendingTransition(0, 0);
        startActivity(startingIntent);
        overridePendingTransition(0, 0);
    }
}
