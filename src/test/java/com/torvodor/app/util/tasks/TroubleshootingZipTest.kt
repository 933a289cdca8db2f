package com.torvodor.app.util.tasks

import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TroubleshootingZipTest {

    @Test
    fun theLogsAndTheDeviceInfoGoIntoOneZip() {
        val context = RuntimeEnvironment.getApplication()
        val log = File(context.filesDir, "app.log").apply { writeText("scan ok") }
        runBlocking { shareFileArray(CoroutineScope(Job()), context, "device info", arrayListOf(log.path)) }
        val zip = context.filesDir.listFiles()!!.single { it.name.endsWith(".zip") }
        ZipFile(zip).use { entries ->
            assertEquals(setOf("app.log", "information.txt"), entries.entries().toList().map { it.name }.toSet())
            assertEquals("device info", entries.getInputStream(entries.getEntry("information.txt")).reader().readText())
        }
    }
}
