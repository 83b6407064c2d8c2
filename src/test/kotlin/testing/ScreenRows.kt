/*
 * Helpers for reading and opening screens in tests. They read the visible texts of a view tree,
 * lay out a RecyclerView at a fixed size so it makes its rows, and find a row by its text. They
 * also open a fragment route in the content holder activity and wait for the next activity a
 * screen starts.
 */
package testing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.handlers.CmsResourceIds
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.ShopApplication
import com.torlanix.nineyirouter.RouterHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The texts a view shows (its visible text views, depth first). */
fun visibleTexts(view: View): List<String> = when {
    // A view that is not VISIBLE hides its whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    // Blank texts are kept, so callers may see empty strings.
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The list laid out on a screen 1080 wide and height high, its rows made. */
fun RecyclerView.laidOut(height: Int = 4000): RecyclerView = apply {
    // Exact specs of 1080 by height make the list create only the rows that fit in that height;
    // rows further down are not made, which is why the default height is large.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, height)
}

/** The list's row that shows text. */
fun RecyclerView.rowShowing(text: String): View = (0 until childCount).map { getChildAt(it) }.first { text in visibleTexts(it) }

/** Opens the fragment route from the application, as a link does: the content holder it opens in, and its fragment. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> openInContentHolder(route: String, extras: Bundle): T {
    // The route is navigated from the application context, as a link does outside any activity.
    val app = ApplicationProvider.getApplicationContext<ShopApplication>()
    RouterHelper.build(route).also { it.extras.putAll(extras) }.navigate(app, null)
    // The intent the router started is taken off the application's queue and used to build the
    // holder activity.
    val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    // Runs the posted fragment transaction, so the fragment is in content_frame before the lookup.
    shadowOf(Looper.getMainLooper()).idle()
    // The cast is unchecked: a fragment of another type fails only where the caller uses it as T.
    return holder.supportFragmentManager.findFragmentById(CmsResourceIds.content_frame) as T
}

/** The next screen activity starts, once it does. */
fun ShopTest.startedFrom(activity: Activity): Intent {
    var intent: Intent? = null
    // Each poll takes an intent off the queue, so the returned intent is gone for later readers;
    // the default 10 second timeout applies.
    waitUntil("a screen started") { intent = shadowOf(activity).nextStartedActivity; intent != null }
    return intent!!
}
