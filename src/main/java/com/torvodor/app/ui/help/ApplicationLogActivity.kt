/*
 * Log viewer. onCreate reads the app's current log file into a text view and wires the share
 * button. The share handler writes a copy into the cache and names it in logFileName;
 * onLogFileWritten then offers that file through a chooser. With logFileName still unset,
 * onLogFileWritten does nothing.
 */
package com.torvodor.app.ui.help

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.core.content.FileProvider
import com.jaldalin.app.cn.R
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.core.App
import com.torvodor.app.types.Analytics
import com.torvodor.app.ui.common.BaseActivity2
import java.io.File
import unnamed.AppComponent
import unnamed.DispatchingClickListener2
import unnamed.Injector
import unnamed.Logger2

/**
 * Shows the app's current log file. Share (DispatchingClickListener2 kind 3) writes a copy into a
 * temp file named [logFileName] in the cache directory; [onLogFileWritten] then offers it to other apps.
 */
class ApplicationLogActivity : BaseActivity2() {
    lateinit var logView: TextView
    var logFileName: String? = null

    override fun setupComponent(component: Injector) {
        analytics = (component as AppComponent).analytics.get() as Analytics
        timeOsFunctions = component.timeOsFunctions.get() as TimeOsFunctions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.application_log_activity)
        setupActionBar()
        logView = findViewById(R.id.applicationLogText)
        // When the log tree gives no file name, current stays null and the view shows nothing.
        val current = (application as App).logTree.logFileName?.let { File(it) }
        // A name whose file no longer exists also shows empty text. readText loads the whole file
        // at once as UTF-8, here on the main thread.
        logView.text = if (current != null && current.exists()) current.readText() else ""
        findViewById<Button>(R.id.applicationLogShare).setOnClickListener(DispatchingClickListener2(3, this))
    }

    /** Offers the written copy to another app (mail, files...). */
    fun onLogFileWritten() {
        val name = logFileName ?: return
        // The authority must match a FileProvider the app declares, and the cache file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(this, "com.jaldalin.app.cn.fileprovider", File(cacheDir, name))
        // The read grant lets the receiving app open the content URI without holding any
        // permission of its own.
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(send, getString(R.string.sendChooserTitle))
        Logger2.info("StartingActivity: %s", chooser)
        startActivity(chooser)
    }
}
