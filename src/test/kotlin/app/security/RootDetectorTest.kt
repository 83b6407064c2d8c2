/*
 * Robolectric test of RootDetector, which asks RootDetectionService over a bound connection for
 * the device's security state. The Before step builds the service and registers its binder so
 * bindService connects to it. The test then fakes a test-keys build with ADB on, asks twice, and
 * checks both the answer and that the second request gets the very same object.
 */
package app.security

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.torlanix.security.RootDetectionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class RootDetectorTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun bindTheService() {
        // Android hands the bound service's binder to the connection; Robolectric is told which.
        val service = Robolectric.setupService(RootDetectionService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, RootDetectionService::class.java),
            service.onBind(Intent()),
        )
    }

    @Test
    fun aTestKeysBuildWithAdbOnIsReportedRootedAndLaterRequestsGetTheSameAnswer() {
        ShadowBuild.setTags("test-keys")
        // Android reads the moved setting from Global; Robolectric keeps it where it is written.
        Settings.Secure.putInt(context.contentResolver, Settings.Global.ADB_ENABLED, 1)
        val detector = RootDetector(context)
        val answers = ArrayList<SecureState>()

        detector.requestState { answers += it }
        // Idling the main looper delivers the connection and the first answer. The second request
        // is made after that, so it is served from what the first one left.
        shadowOf(Looper.getMainLooper()).idle()
        detector.requestState { answers += it }

        // test-keys tags with ADB on give isRooted and isAdbEnable true, and isSecure false.
        assertEquals(SecureState(isSecure = false, isRooted = true, isAdbEnable = true, shouldIgnoreSecuritySetting = false), answers[0])
        assertSame(answers[0], answers[1])
    }
}
