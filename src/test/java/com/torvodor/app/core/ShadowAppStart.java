/*
 * Replaces the framework's Application.onCreate in Robolectric runs, so each test application
 * start gets WorkManager from the test helper. The SynchronousExecutor runs enqueued work on the
 * calling thread rather than on a background pool.
 */
package com.torvodor.app.core;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * The host's part of the start before App.onCreate: on a phone the library manifests' startup
 * provider initializes WorkManager first; Robolectric merges no library manifest, so this shadow
 * of Application.onCreate (App.onCreate's first call) initializes the test WorkManager for each
 * start. Named in robolectric.properties.
 */
@Implements(Application.class)
public class ShadowAppStart extends ShadowApplication {
    /**
     * Robolectric injects the Application being shadowed, and this is the instance handed to the
     * WorkManager helper.
     */
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() {
        // As an @Implementation, this body replaces the real onCreate entirely.
        WorkManagerTestInitHelper.initializeTestWorkManager(application,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }
}
