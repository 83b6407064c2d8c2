/*
 * Drives the app's diagnostic log uploads through WorkManager's test support.
 * startDiagnosticLogUploads has to run before the app schedules work, so that WorkManager uses the
 * synchronous executor. uploadedEvent then finds the scheduled unique work, releases its delay and
 * constraints so it runs, and reads back what the ShopServer received.
 */
package testing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonElement

/** Lets the app's diagnostic log upload in the test (WorkManager's test driver, run at once). */
fun startDiagnosticLogUploads() {
    // Work runs on the thread that triggers it, not on a background pool.
    WorkManagerTestInitHelper.initializeTestWorkManager(
        ApplicationProvider.getApplicationContext(), Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
    )
}

/** Runs the diagnostic log's scheduled upload and gives the payload of the first uploaded event of [eventName]. */
fun ShopTest.uploadedEvent(eventName: String): Map<String, JsonElement> {
    val context = ApplicationProvider.getApplicationContext<Context>()
    var work: WorkInfo? = null
    // Polls until work is enqueued under that unique name; the first such work is the one
    // released.
    waitUntil("the upload scheduled") { work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("agatha-unique-work").get().firstOrNull(); work != null }
    // Without these calls the work would wait for its delay and constraints and never run during
    // the test.
    WorkManagerTestInitHelper.getTestDriver(context)!!.run { setInitialDelayMet(work!!.id); setAllConstraintsMet(work!!.id) }
    waitUntil("the upload of $eventName") { server.state.agatha.events.any { it["eventName"].asString == eventName } }
    // The payload is an array of {key, value} objects; associate keeps the last value of a
    // repeated key.
    return server.state.agatha.events.first { it["eventName"].asString == eventName }["eventPayload"].asJsonArray
        .associate { it.asJsonObject["key"].asString to it.asJsonObject["value"] }
}
