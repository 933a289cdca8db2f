/*
 * Gives screens a default up-arrow action bar and ties the dose-error dialog's lifetime to the
 * activity's.
 */
package com.torvodor.app.ui.common

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: an AppCompat activity that keeps the dose-error dialog it shows, so
 * that the screen can dismiss it when it goes away.
 */
open class BaseActivity : AppCompatActivity() {
    var doseErrorDialog: AlertDialog? = null

    /** Shows the action bar with an up arrow; screens with a toolbar of their own override this. */
    open fun setupActionBar() {
        // With a theme that has no action bar this is null and nothing happens.
        supportActionBar?.let {
            it.show()
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onDestroy() {
        // Dismissed only while showing, and the reference is dropped; a dialog left open on a
        // destroyed activity leaks its window.
        doseErrorDialog?.takeIf { it.isShowing }?.dismiss()
        doseErrorDialog = null
        super.onDestroy()
    }
}
