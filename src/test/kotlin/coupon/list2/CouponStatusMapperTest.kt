/*
 * Checks CouponStatusMapper against a coupon list opened for a signed-in member. listPresenter
 * opens the coupon screen from the main activity and waits for its list. coupons reads the coupons
 * of the ticket rows, and run subscribes to the mapper's Flowable for one coupon id and code and
 * waits for its value. The tests compare that value and then the list's tickets or the coupon's
 * dates and status, so run has to finish before the list is read again.
 */
package coupon.list2

import app.presenter.AppScheme
import app.vallelor.Coupon2
import com.torlanix.MainActivity
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.list.CouponListPresenter
import com.torlanix.module.coupon.ui.main.CouponMainActivity
import couponlistitem.TicketItem
import couponpage.CouponPage
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.CouponState
import testing.ShopTest

@RunWith(RobolectricTestRunner::class)
class CouponStatusMapperTest : ShopTest() {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    /** The coupon list's presenter, once it lists the shop's coupons for the signed-in member. */
    private fun listPresenter(): CouponListPresenter {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CouponRouteArgs(main).toRoute(CouponPage.CouponList, CouponType.All).navigate(main, null)
        val screen = Robolectric.buildActivity(CouponMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Looked up on each call, since the fragment may not exist yet when the wait starts.
        fun page() = screen.supportFragmentManager.findFragmentByTag(AppScheme.CouponList.name) as? CouponListFragment
        waitUntil("the coupon list") { page()?.presenter?.adapter?.let { it.itemCount > 1 } == true }
        return page()!!.presenter!!
    }

    /**
     * Only TicketItem rows carry a coupon; other adapter rows are dropped.
     */
    private fun coupons(presenter: CouponListPresenter): List<Coupon2> = presenter.adapter.items.filterIsInstance<TicketItem>().map { it.coupon }

    /** What the mapper's stream gives for code, once it gives it. */
    private fun run(presenter: CouponListPresenter, couponId: Long, code: String): Any {
        var result: Any? = null
        (CouponStatusMapper(presenter.viewModel, couponId).apply(code) as Flowable<*>).subscribe { result = it }
        // result takes every emitted value; the wait ends at the first non-null one, which can be
        // a String or a Pair.
        waitUntil("the mapper's result") { result != null }
        return result!!
    }

    @Test
    fun aFixedDateCouponPassesItsCodeAndACopyNoLongerHeldLosesItsCard() {
        val member = signIn()
        server.state.coupons.held += CouponState.Held(1, 701, member.memberId, "Collected", null, 0, "C701")
        server.state.coupons.held += CouponState.Held(2, 702, member.memberId, "Used", null, 0, "C702")
        val presenter = listPresenter()
        val held = coupons(presenter).single { it.id == 701L }
        // Read before the mapper runs, so the next check can show that the mapper left the end
        // date alone.
        val useEnd = held.useEndDate.timeLong

        // A held coupon keeps its card and the shop's use period.
        assertEquals("C701", run(presenter, 701, "C701"))
        assertEquals(useEnd, coupons(presenter).single { it.id == 701L }.useEndDate.timeLong)
        // A coupon not held: an empty code takes out no card; the used copy's code takes out its card.
        assertEquals("", run(presenter, 704, ""))
        assertTrue(coupons(presenter).any { it.id == 702L })
        assertEquals("C702", run(presenter, 702, "C702"))
        assertTrue(coupons(presenter).none { it.id == 702L })
        // No ticket of the id: the code passes.
        assertEquals("C9", run(presenter, 9, "C9"))
    }

    @Test
    fun aRelativeDateCouponTakesItsCopysUsePeriodFromTheStatusListOrGoesOnWithoutIt() {
        val member = signIn()
        // Two days ago: now − 172,800,000 ms.
        val collectedAt = System.currentTimeMillis() - 2 * day
        server.state.coupons.held += CouponState.Held(1, 709, member.memberId, "Collected", null, collectedAt, "C709")
        val presenter = listPresenter()
        val coupon = coupons(presenter).single { it.id == 709L }

        assertEquals("C709" to 1, run(presenter, 709, "C709"))
        // The end date is the collection time plus seven days, that is collectedAt + 604,800,000
        // ms, which is five days from now.
        assertEquals(collectedAt + 7 * day, coupon.useEndDate.timeLong)
        assertEquals(Coupon2.Status.COLLECTED, coupon.status)

        // A failed status list leaves the coupon as it is and gives the code with no copies known.
        coupon.useEndDate = com.torlanix.data.model.gson.TorlanixDate(0)
        // The end date was reset to 0 just above, so the last check shows that the failed call
        // wrote no date; listing the path in failing makes the server fail that request.
        server.state.failing += "/api/ecoupon/member-status"
        assertEquals("C709" to 0, run(presenter, 709, "C709"))
        assertEquals(0L, coupon.useEndDate.timeLong)
    }
}
