/*
 * Robolectric unit tests of small shared helpers; each test calls a helper directly and checks
 * what it returns. They cover building and reading JSON, random alphanumeric strings, StateQuad
 * equality and printing, and Gson reading of globalization settings whose JSON keys hold slashes.
 * They also cover the toast helper and the action that opens the app's system settings page.
 */
package util

import android.app.Activity
import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.globalization.GlobalizationSettingData
import app.globalization.ProductScanType
import app.handlers.StringResources
import app.state.StateQuad
import app.ui.showToast
import com.google.gson.Gson
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import listeners.OpenAppSettingsAction
import model.JsonConvertible
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main area's helpers: JSON, random codes, hash states, toasts, settings, the app settings page. */
@RunWith(RobolectricTestRunner::class)
class MainHelpersTest {

    /**
     * A getter, so each use reads the application of the current test.
     */
    private val application get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun jsonLeavesNullOutAndConvertsWhatKnowsItsForm() {
        val json = JSONObject()
        // A null value leaves the key out, as the has check below confirms.
        JsonUtils.putOptionalString(json, "absent", null)
        JsonUtils.putOptionalString(json, "name", "Kettle")
        // An element that knows its JSON form is written as its toJsonValue, here 7; a plain
        // string is written as it is.
        JsonUtils.putList(json, "items", listOf(object : JsonConvertible { override fun toJsonValue() = 7 }, "x"))
        assertFalse(json.has("absent"))
        assertEquals("""{"name":"Kettle","items":[7,"x"]}""", json.toString())
        // Every element comes back as a string, so the number 1 reads as "1".
        assertEquals(arrayListOf("a", "1"), JsonUtils.toStringList(JSONArray("""["a",1]""")))
    }

    @Test
    fun randomStringsDrawFromSixtyTwoCharacters() {
        // 26 lower-case letters, 26 upper-case letters and 10 digits make 62.
        assertEquals(62, RandomStrings.ALPHANUMERIC.length)
        assertTrue(RandomStrings.ALPHANUMERIC.startsWith("abc") && RandomStrings.ALPHANUMERIC.endsWith("XYZ0123456789"))
        val code = RandomStrings.randomString(16)
        assertEquals(16, code.length)
        assertTrue(code.all { it in RandomStrings.ALPHANUMERIC })
        // Length 0 gives an empty string, not a failure.
        assertEquals("", RandomStrings.randomString(0))
    }

    @Test
    fun stateQuadComparesAllWordsAndPrintsThemUnsigned() {
        val a = StateQuad().apply { first = 1; fourth = -1 }
        val b = StateQuad().apply { first = 1; fourth = -1 }
        // Equal words give equal objects with equal hash codes; changing any one word makes them
        // differ.
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        b.third = 2
        assertFalse(a == b)
        // -1 in the fourth word prints as 18446744073709551615, which is 2^64 − 1: the same 64
        // bits read as unsigned.
        assertEquals("T1haState256(a=1, b=0, c=0, d=18446744073709551615)", a.toString())
    }

    @Test
    fun globalizationSettingsReadTheirSlashedKeys() {
        // Keys such as "android/packageName" map to fields of other names; the enum value is read
        // from its name.
        val data = Gson().fromJson("""{"android/packageName":"com.torlanix","wallet/isEnable":true,"productScanType":"Poya","customSorting/itemCount":3}""", GlobalizationSettingData::class.java)
        assertEquals("com.torlanix", data.androidPackageName)
        assertTrue(data.isWalletEnable)
        assertEquals(ProductScanType.Poya, data.productScanType)
        assertEquals(3, data.itemCount)
    }

    @Test
    fun toastShowsTheStringAndSettingsOpenThisAppsPage() {
        showToast(StringResources.network_error, application)
        // The toast shows the resource's string, not its id.
        assertEquals(application.getString(StringResources.network_error), ShadowToast.getTextOfLatestToast())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The action starts the intent through the helper's activity, so the intent is recorded on
        // that activity.
        OpenAppSettingsAction(BackInStockHelper(activity)).invoke()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The data URI names this app's package, so the settings page opened is this app's own
        // details page.
        assertEquals("package:${application.packageName}", intent.data.toString())
    }
}
