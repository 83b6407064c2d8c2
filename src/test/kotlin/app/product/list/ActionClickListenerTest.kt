/*
 * Builds a shipping info view with two areas parsed by Gson and clicks one ActionClickListener on
 * it twice, checking the sheet after each click.
 */
package app.product.list

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.shipping.ShippingInfoView
import app.shipping.model.ShippingAreaListViewData
import com.google.gson.Gson
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The listener's shipping branch: a tap opens the sheet of shipping areas, the next closes it. */
@RunWith(RobolectricTestRunner::class)
class ActionClickListenerTest {
    @Test
    fun aTapOpensTheShippingAreasSheetAndTheNextClosesIt() {
        val view = ShippingInfoView(ApplicationProvider.getApplicationContext())
        // Only id and name are given for each area.
        val areas = listOf("""{"id":1,"name":"Taiwan"}""", """{"id":2,"name":"Japan"}""").map { Gson().fromJson(it, ShippingArea::class.java) }
        val listener = ActionClickListener(1, view, ShippingAreaListViewData(areas, 2L))
        listener.onClick(view)
        assertTrue(view.bottomSheetDialog.isShowing())
        // The sheet lists the area names in the order given.
        assertEquals(listOf("Taiwan", "Japan"), (0 until view.shippingAreaListView.childCount).map { (view.shippingAreaListView.getChildAt(it) as TextView).text.toString() })
        assertEquals(3, view.bottomSheetDialog.bottomSheetBehavior.state)
        listener.onClick(view)
        // The second click hides the sheet and takes its view out of layout with GONE.
        assertFalse(view.bottomSheetDialog.isShowing())
        assertEquals(View.GONE, view.bottomSheetDialog.visibility)
    }
}
