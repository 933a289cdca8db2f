/*
 * Event log screen. onCreate builds one Observable whose source, TaggedDispatcher kind 7 given
 * this activity, runs on the io scheduler. Its list of EventLogItem is turned into text rows on
 * the main thread and shown in a plain ListView. The subscription is kept in the activity's
 * disposables. The send button hands the activity to DispatchingClickListener2 kind 8.
 */
package com.torvodor.app.ui.help

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import com.jaldalin.app.cn.R
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.ErrorCondition
import com.torvodor.app.ui.common.BaseActivity2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.AppComponent
import unnamed.AppDatabase2
import unnamed.DispatchingClickListener2
import unnamed.ErrorLogger
import unnamed.EventLogItem
import unnamed.Injector
import unnamed.TaggedDispatcher

/**
 * Lists the event log (the latest dose of each pen and the app errors, read by TaggedDispatcher
 * kind 7) and offers sending troubleshooting data (DispatchingClickListener2 kind 8).
 */
class EventLogActivity : BaseActivity2() {
    /**
     * Filled from appDatabase in setupComponent and exposed as a plain field through JvmField.
     */
    @JvmField
    var database: AppDatabase2? = null

    override fun setupComponent(component: Injector) {
        val graph = component as AppComponent
        analytics = graph.analytics.get() as Analytics
        timeOsFunctions = graph.timeOsFunctions.get() as TimeOsFunctions
        database = graph.appDatabase.get() as AppDatabase2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.event_log_activity)
        setupActionBar()
        val list = findViewById<ListView>(R.id.eventLogList)
        findViewById<Button>(R.id.eventLogSend).setOnClickListener(DispatchingClickListener2(8, this))
        // Added to disposables so this load is disposed together with the activity's other
        // subscriptions.
        disposables.add(
            Observable.create(TaggedDispatcher(7, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    val rows = (items as List<*>).map { item ->
                        val entry = item as EventLogItem
                        // A pen's dose shows the pen's name, an app error the title of its sensor condition.
                        val condition = ErrorCondition.values().firstOrNull { it.isAnErrorCondition && it.errorCode == entry.errorCode }
                        // The title is the entry's label, else the title of an error condition
                        // whose errorCode matches, else the source, else empty. A condition whose
                        // isAnErrorCondition is false never matches.
                        val title = entry.label ?: condition?.let { getString(it.errorTitle) } ?: entry.source ?: ""
                        // Code 0 adds nothing, while code 42 adds " (42)". The row then reads
                        // timestamp, two spaces, title with code, then details, and trim drops the
                        // trailing space when details are null.
                        val code = if (entry.errorCode != 0) " (${entry.errorCode})" else ""
                        "${entry.timestamp ?: entry.dateTime ?: ""}  $title$code ${entry.details ?: ""}".trim()
                    }
                    // Each emission replaces the adapter, so the list always shows the latest load
                    // in full.
                    list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
                }, ErrorLogger(12))
        )
    }

    companion object {
        /** Request code under which this screen is opened. */
        const val code = 0
    }
}
