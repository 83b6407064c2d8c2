/*
 * Checks the log sink end to end against the test server: events are stored locally, uploaded by
 * one unique WorkManager job, removed once the upload succeeds, kept and retried when it fails,
 * and never stored when the remote config rejects them. Each test first runs the welcome flow,
 * then drives the upload job by hand through WorkManager's test driver.
 */
package agatha.event

import android.content.Context
import analytics.AnalyticsTracker
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.torlanix.WelcomePageActivity
import com.torlanix.base.agatha.AgathaLogSink
import com.torlanix.base.agatha.room.AgathaDataBase
import com.torlanix.base.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class AgathaLoggerTest : ShopTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startTheApp() {
        // WorkManager must be set up before the welcome flow or the log sink first reach it; the
        // synchronous executor runs each piece of work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
        // The welcome flow applies the shop's remote config, which names the logger and its events.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        // A started next activity means the welcome flow has finished, remote config included.
        waitUntil("the main screen") { shadowOf(welcome).nextStartedActivity != null }
    }

    private fun upload(): WorkInfo {
        val workManager = WorkManager.getInstance(context)
        var work: WorkInfo? = null
        waitUntil("the upload to be scheduled") {
            // Null until the sink has enqueued the unique upload work.
            work = workManager.getWorkInfosForUniqueWork("agatha-unique-work").get().firstOrNull()
            work != null
        }
        // The attempt count before this run, so a retried work can be told apart from its earlier
        // attempt.
        val attempts = work!!.runAttemptCount
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        // Meeting the delay and the constraints by hand makes the job runnable now, whatever
        // backoff or network condition it waits on.
        driver.setInitialDelayMet(work!!.id)
        driver.setAllConstraintsMet(work!!.id)
        // WorkManager's own task executor hands the work on: wait until this attempt has run.
        waitUntil("the upload to run") {
            // Done when the attempt count has risen and that attempt is no longer running (a retry
            // leaves it ENQUEUED), or when the work has finished.
            work = workManager.getWorkInfoById(work!!.id).get()!!
            (work!!.runAttemptCount > attempts && work!!.state != WorkInfo.State.RUNNING) || work!!.state.isFinished
        }
        return work!!
    }

    private fun stored() = AgathaDataBase.getInstance(context).dao().getAll(10)

    @Test
    fun aLoggedApiErrorIsUploadedWhenTheNetworkAllows() {
        AgathaLogSink.getInstance(context).logApiError(500, "http://localhost:8890/api/cart", "GET", "{}", "API9999")

        val work = upload()

        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        // single also fails the test unless exactly one event reached the server.
        val event = server.state.agatha.events.single()
        assertEquals("event-error-api", event["eventName"].asString)
        // The payload is a list of key and value objects; turning it into a map lets each field be
        // checked by key.
        val payload = event["eventPayload"].asJsonArray.associate { it.asJsonObject["key"].asString to it.asJsonObject["value"] }
        assertEquals("http://localhost:8890/api/cart", payload["url"]!!.asString)
        assertEquals(500, payload["responseStatus"]!!.asInt)
        assertEquals("API9999", payload["errorCode"]!!.asString)
        // No member has signed in, so the event carries the unknown user id.
        assertEquals("unknown", event["userId"].asString)
        // A successful upload removes the event from the local store.
        assertTrue(stored().isEmpty())
    }

    @Test
    fun aFailedUploadKeepsTheEventsAndIsRetried() {
        // The server refuses the next single upload.
        server.state.agatha.failNext.set(1)
        AgathaLogSink.getInstance(context).logPurchase("T100", "app")

        val first = upload()

        // The failed attempt leaves the work enqueued for a retry after one run, with the event
        // still stored locally.
        assertEquals(WorkInfo.State.ENQUEUED, first.state)
        assertEquals(1, first.runAttemptCount)
        assertTrue(server.state.agatha.events.isEmpty())
        assertEquals(listOf("event-ga-purchase"), stored().map { it.eventName })

        // The second upload call waits on the same unique work and releases its retry delay.
        assertEquals(WorkInfo.State.SUCCEEDED, upload().state)
        assertEquals(listOf("event-ga-purchase"), server.state.agatha.events.map { it["eventName"].asString })
    }

    @Test
    fun eventsTheRemoteConfigDoesNotAcceptAreNotKept() {
        val remoteConfig = AppConfig.getRemoteConfig()
        val accepted = remoteConfig.appProxyLoggerAcceptEvents
        // Only event-error-api is named, and as rejected; the checks below show that an event
        // missing from the map is not kept either.
        remoteConfig.appProxyLoggerAcceptEvents = mapOf("event-error-api" to false)
        try {
            AgathaLogSink.getInstance(context).logApiError(404, "http://localhost:8890/api/none", "GET", "", "")
            AgathaLogSink.getInstance(context).logPurchase("T101", "app")
            // A clear text request is reported to the crash reporter whatever the remote config accepts.
            AgathaLogSink.getInstance(context).logClearTextRedirect("http://example.com/", "webview", null, null, null, null)
        } finally {
            // Restoring in finally keeps the rejection from leaking into later tests, even if a
            // log call throws.
            remoteConfig.appProxyLoggerAcceptEvents = accepted
        }

        assertTrue(stored().isEmpty())
        // Nothing was stored, so no upload was scheduled.
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("agatha-unique-work").get().isEmpty())
        assertEquals("Clear text request: http://example.com/", AnalyticsTracker.getInstance().exceptions.last().message)
    }
}
