/*
 * Seeds a member's loyalty transactions, pages them through the API two at a time, and passes each
 * page to TransactionManager.convertTransactionList. The first page shows the row types and
 * points. The last page shows that an order row's type and order id depend on the manager's
 * detailAccess flag.
 */
package loyaltypoint

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.LoyaltyState
import shopserver.ShopState
import testing.ShopTest

/** The member's points history as the shop pages it, and the rows the points page makes of it. */
@RunWith(RobolectricTestRunner::class)
class TransactionManagerTest : ShopTest() {
    /**
     * Fetches two rows from offset start and blocks until the first response arrives.
     */
    private fun page(start: Int) = TorlaNixApiClientV2.getService().getTransaction(AppConfig.getShopId(), start, 2, null).blockingFirst()

    @Test
    fun theHistoryComesPageByPageAndOnlyOrdersWithDetailAccessOpen() {
        val member = signIn()
        server.state.loyalty.transactions[member.memberId] = mutableListOf(
            LoyaltyState.Transaction("T3", 3_000, -200, "EValleLor", "Exchanged for a coupon"),
            LoyaltyState.Transaction("T2", 2_000, 50, "Gift", "Birthday"),
            LoyaltyState.Transaction("T1", 1_000, 1350, "Transaction", "Purchase", "TG0001"),
        )

        // Offset 0 with page size 2 gives T3 and T2; totalCount still counts all 3.
        val first = page(0)
        assertEquals(3, first.data.totalCount)
        val manager = TransactionManager(LoyaltyService())
        val rows = manager.convertTransactionList(first.data.transactionList)
        assertEquals(listOf("T3", "T2"), rows.map { it.code })
        assertEquals(listOf(TransactionType.EValleLor, TransactionType.OthersTransaction), rows.map { it.occurType })
        assertEquals(BigDecimal(-200), rows[0].points)

        // Offset 2 leaves only T1.
        val last = page(2).data.transactionList
        assertEquals(TransactionType.TransactionNoDetail, manager.convertTransactionList(last).single().occurType)
        // Set after the first conversion, so the same rows convert differently once the flag is
        // on.
        manager.detailAccess = true
        val order = manager.convertTransactionList(last).single()
        assertEquals(TransactionType.Transaction, order.occurType)
        assertEquals("TG0001", order.displayForOrderId)
    }

    @Test
    fun aMemberWithoutPointsHasAnEmptyHistory() {
        // Signs in a member who has no transactions seeded.
        signIn(ShopState.Member(2, "M0002", "Member Two", 11, 0))
        val empty = page(0)
        assertEquals(0, empty.data.totalCount)
        assertTrue(TransactionManager(LoyaltyService()).convertTransactionList(empty.data.transactionList).isEmpty())
    }
}
