/*
 * Compose test that SlotContentProvider supplies its meta through LocalSlotContent only to the
 * content it wraps, while code outside still reads defaultSlotContent. Idling the main looper runs
 * the first composition before the captured values are checked.
 */
package com.quasatra.app.androiduicore.presentation.context

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SlotContentProviderTest {
    @Test
    fun providesTheSlotMetaToItsContentOnly() {
        val meta = SlotItemsMeta(elementType = "slot")
        var outside: SlotItemsMeta? = null
        var inside: SlotItemsMeta? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            outside = LocalSlotContent.current
            SlotContentProvider(meta) { inside = LocalSlotContent.current }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(defaultSlotContent, outside)
        assertSame(meta, inside)
    }
}
