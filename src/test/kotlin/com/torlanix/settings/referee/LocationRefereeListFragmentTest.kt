/*
 * Opens the referee list through its route with the application context, builds
 * ContentFragmentHolderActivity from the intent that navigation started, and takes the list
 * fragment from the content frame. Employees are seeded into the server state before navigation so
 * that the list loads them. The tests tap a row or the header, answer the AlertDialog that
 * appears, and check the server's recorded referee, the fragment's settings, started intents and
 * the list order.
 */
package com.torlanix.settings.referee

import android.Manifest
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.os.Looper
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import app.handlers.CmsResourceIds
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopApplication
import com.torlanix.nineyirouter.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import routes.RouteNames
import shopserver.PopupsState
import testing.ShopTest

/** The referee list, opened by its route: a chosen employee is recorded at the shop and kept. */
@RunWith(RobolectricTestRunner::class)
class LocationRefereeListFragmentTest : ShopTest() {

    @Test
    fun aChosenRefereeIsRecordedAndKept() {
        signIn()
        // An employee with only an id, a name, a store and a code; this one has no coordinates.
        server.state.popups.employees += PopupsState.Employee(42, "Amy", "Taipei Main Store", "AMY42")
        val app = ApplicationProvider.getApplicationContext<ShopApplication>()
        // Navigating from the application context starts an activity, so the holder is built from
        // the next intent on the application's shadow instead of being found on screen.
        RouterHelper.build(RouteNames.routingLocationRefereeListFragment).navigate(app, null)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Idling lets the holder add the list fragment to its content frame before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val page = holder.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as LocationRefereeListFragment
        val list = page.requireView().findViewById<ListView>(R.id.drawer_page_list)
        waitUntil("the referees") { list.adapter?.count == 1 }
        list.performItemClick(null, 0, 0)
        // refereeInsert is set once the shop has answered the tap, and the confirmation dialog is
        // shown after that, so the looper is idled before the dialog is looked up.
        waitUntil("the shop's answer") { page.refereeInsert != null }
        shadowOf(Looper.getMainLooper()).idle()
        // getShownDialogs also keeps dialogs that have already closed, so only the one still
        // showing is taken, and single fails if there are several.
        val dialog = ShadowAlertDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().single { it.isShowing }
        assertEquals("Amy of Taipei Main Store is now your referee", shadowOf(dialog).message.toString())
        // The server has recorded the chosen id before the dialog is confirmed.
        assertEquals(42, server.state.popups.referee?.id)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming stores the employee's store and name in the page's settings and finishes the
        // holder activity.
        assertEquals("Taipei Main Store", page.settings.locationName)
        assertEquals("Amy", page.settings.name)
        assertTrue(holder.isFinishing)
    }

    @Test
    fun theHeaderListsTheNearestStoresFirstOnceLocationIsOn() {
        // These employees carry latitude and longitude, the first far from and the second close to
        // the position given later at 25.03, 121.56.
        server.state.popups.employees += PopupsState.Employee(1, "Far", "Kaohsiung Store", "F1", 22.6, 120.3)
        server.state.popups.employees += PopupsState.Employee(2, "Near", "Taipei Main Store", "N2", 25.04, 121.5)
        val app = ApplicationProvider.getApplicationContext<ShopApplication>()
        RouterHelper.build(RouteNames.routingLocationRefereeListFragment).navigate(app, null)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = holder.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as LocationRefereeListFragment
        val list = page.requireView().findViewById<ListView>(R.id.drawer_page_list)
        // Both employees are listed before location is involved.
        waitUntil("the referees") { list.adapter?.count == 2 }
        val header = page.requireView().findViewById<android.widget.TextView>(R.id.drawer_page_header)
        assertEquals("Stores near me first", header.text.toString())

        // Location services off: the dialog offers the device's location settings.
        val locations = shadowOf(app.getSystemService(android.content.Context.LOCATION_SERVICE) as LocationManager)
        locations.setLocationEnabled(false)
        header.performClick()
        val dialog = ShadowAlertDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().single { it.isShowing }
        assertEquals("Turn on location services so that Shop can find the stores near you.", shadowOf(dialog).message.toString())
        // The positive button starts the system location settings from the holder, which is
        // checked through its shadow.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(holder).nextStartedActivity.action)

        // On, with the permission and a position near Taipei: Taipei's employee first.
        locations.setLocationEnabled(true)
        // Location is enabled, the GPS provider is enabled, a last known position is set and fine
        // location permission is granted before the header is tapped again.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.03; longitude = 121.56 })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        header.performClick()
        // List items are maps, so the nearest employee's name is found among the first item's
        // values.
        waitUntil("the nearest store first") { (list.adapter?.getItem(0) as? Map<*, *>)?.containsValue("Near") == true }
    }
}
