/*
 * Stand-in for the shop server's own page designs (custom UI): the sections of a screen's page,
 * such as the drawer's frequently used entries, answered from CustomUIState.
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The pages the shop designed: "screen/page" to its sections (title, action, url). Changeable while the server runs. */
class CustomUIState {
    val pages = ConcurrentHashMap<String, CopyOnWriteArrayList<Map<String, String>>>(
        mapOf(
            "SideBar/FrequentlyUsed" to CopyOnWriteArrayList(
                listOf(
                    mapOf("title" to "Coupons", "action" to "NavToCoupon"),
                    mapOf("title" to "Shipping", "action" to "NavToCustomUrl", "url" to "http://localhost:8890/pages/shipping"),
                    mapOf("title" to "Member barcode", "action" to "ShowSelriNor"),
                    mapOf("title" to "Invoice carrier", "action" to "ShowCarrierBarcode"),
                    mapOf("title" to "Pay in store", "action" to "NavTo91APPWalletPayOffline"),
                    mapOf("title" to "Wallet", "action" to "NavTo91APPWalletManage"),
                    mapOf("title" to "Stored value", "action" to "NavTo91APPWalletStoredValue"),
                ),
            ),
        ),
    )
}

object CustomUIEndpoints : ShopEndpoints {
    private val page = Regex("/api/app/custom-ui/([^/]+)/([^/]+)")

    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val (screen, name) = page.matchEntire(request.path)?.destructured ?: return null
        val sections = request.state.customUI.pages["$screen/$name"] ?: return 404 to mapOf("message" to "no page $screen/$name")
        return 200 to mapOf("sections" to sections.toList())
    }
}
