package testing

import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** Base of the tests that run the app against the stand-in shop server on this machine. */
abstract class ShopTest {
    lateinit var server: ShopServer

    @Before
    fun startServer() {
        server = ShopServer().start()
        ShopDevice.setUp()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Runs the main looper, its clock going on with real time, until condition holds; the app's
     * background work goes on meanwhile.
     */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }
}
