/*
 * Opens the store map fragment through the router, waits for its store locations, and taps its
 * navigate button with no marker chosen. It then checks that the data of the started intent
 * matches what CustomMapFragment.createMapIntent gives for the first location.
 */
package listeners

import android.view.ViewGroup
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteNames
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class ActionClickListenerTest : ShopTest() {
    @Test
    fun theStoreMapsNavigateOpensTheFirstStoreInAMapsAppWhenNoneIsChosen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouterHelper.build(RouteNames.routingCustomMapFragment).navigate(main, null)
        var map: CustomMapFragment? = null
        waitUntil("the stores") {
            map = main.supportFragmentManager.findFragmentByTag(RouteNames.routingCustomMapFragment) as CustomMapFragment?
            map?.locations?.isNotEmpty() == true
        }
        // The navigate button shows once a store's marker is chosen; with none chosen it takes the first store.
        val root = map!!.requireView() as ViewGroup
        // Only the root's direct children are searched; single throws if none or more than one of
        // them has that content description.
        val navigate = (0 until root.childCount).map { root.getChildAt(it) }.single { it.contentDescription == main.getString(R.string.store_map_navigate) }
        navigate.performClick()
        val first = map!!.locations[0]
        // Only the data URIs of the two intents are compared, not their actions or packages.
        assertEquals(CustomMapFragment.createMapIntent(first).data, shadowOf(main).nextStartedActivity.data)
    }
}
