/*
 * The stand-in shop server's endpoints for the screens the side drawer opens: an activity's
 * (event's) page, the rewards a member can redeem points for, the shop's physical stores, its
 * information page and its Facebook fan page's posts. Their state is DrawerPagesState, held by
 * ShopState.drawerPages; the activities' names and the rewards are the drawer's own (DrawerState).
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the shop's server knows about the drawer's pages. Tests change it while the server runs. */
class DrawerPagesState {
    /** An activity's period (epoch milliseconds) and text; its name is DrawerState.activities'. */
    data class ActivityPage(val startDateTime: Long, val endDateTime: Long, val isAllDay: Boolean, val content: String)

    val activityPages = ConcurrentHashMap(
        mapOf("301" to ActivityPage(1_746_100_800_000, 1_746_792_000_000, true, "A week of harbour-side stalls, music and tastings at every store.")),
    )

    /** A store, in the area `areaId` of the city `cityId` (ids of [cities]). */
    data class Store(val id: Long, val name: String, val address: String, val phone: String, val businessHours: String, val cityId: Int = 0, val areaId: Int = 0)

    val stores = CopyOnWriteArrayList(
        listOf(
            Store(1, "Harbor Lane Flagship", "12 Harbor Lane, Keelung", "02-2422-1000", "Mon-Sun 10:00-21:00", 1, 11),
            Store(2, "Riverside Corner", "88 River Road, Taipei", "02-2555-2000", "Mon-Sat 11:00-20:00", 2, 21),
        ),
    )

    /** The cities of the store list's city/area picker, each with its areas (id to name). */
    data class City(val id: Int, val name: String, val areas: Map<Int, String>)

    val cities = CopyOnWriteArrayList(
        listOf(City(1, "Keelung", mapOf(11 to "Ren'ai")), City(2, "Taipei", mapOf(21 to "Zhongshan", 22 to "Da'an"))),
    )

    /** The sections of the shop's information page, in order: type, title, text (the customer service's with the shop's LINE account and WhatsApp chat). */
    data class Section(val type: String, val title: String, val content: String, val lineCode: String = "", val whatsAppUrl: String = "")

    val shopInformation = CopyOnWriteArrayList(
        listOf(
            Section("shop_information_type_about", "About us", "Harbor Lane Goods sells homeware and garden goods made near the harbour."),
            Section("shop_information_type_customer_service", "Customer service", "Phone 02-2422-1000, Mon-Fri 09:00-18:00; service@harborlane.example", "@harborlane", "https://wa.me/886224221000"),
            Section("shop_information_type_delivery", "Delivery", "Orders ship within two working days; delivery is free from NT$1,000."),
            Section("shop_information_type_return", "Returns", "Unused goods can be returned within seven days of delivery."),
        ),
    )

    /** A post of the fan page: text, shared link, picture (a colour of /images/), time. */
    data class FanPagePost(val id: String, val message: String?, val link: String?, val colour: String?, val createdTime: String)

    /** The fan pages' posts by page id, newest first. */
    val fanPagePosts = ConcurrentHashMap(
        mapOf(
            "harborlanegoods" to CopyOnWriteArrayList(
                listOf(
                    FanPagePost("p2", "Summer market this weekend! Details: https://harborlane.example/summer", null, "4A90D9", "2025-06-20T09:00:00+0000"),
                    FanPagePost("p1", "Watch how our skillets are made.", "https://www.youtube.com/watch?v=skillet01", null, "2025-06-12T08:30:00+0000"),
                ),
            ),
        ),
    )
}

object DrawerEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val state = request.state.drawerPages
        val path = request.path
        return when {
            path.startsWith("/api/activity/") -> {
                val id = path.removePrefix("/api/activity/")
                val name = request.state.drawer.activities[id]
                val page = state.activityPages[id]
                if (name == null || page == null) {
                    404 to mapOf("message" to "no such activity: $id")
                } else {
                    200 to mapOf(
                        "activityId" to id, "title" to name, "startDateTime" to page.startDateTime,
                        "endDateTime" to page.endDateTime, "isAllDay" to page.isAllDay, "content" to page.content,
                    )
                }
            }
            // Tab 0: every reward; tab 1: those the member's points cover.
            path == "/api/member/rewards" -> {
                val member = request.member ?: return 200 to mapOf("returnCode" to "API0002")
                val tab = request.exchange.requestURI.query.orEmpty().substringAfter("tab=", "0").substringBefore('&').toIntOrNull() ?: 0
                val rewards = request.state.drawer.rewardPoints.filter { tab == 0 || ((it["point"] as Number).toLong() <= member.points) }
                200 to mapOf("returnCode" to "API0001", "datum" to mapOf("totalPoint" to member.points, "rewards" to rewards))
            }
            // With type City or Area and an id, the stores of that city or area.
            path == "/api/locations" -> {
                val query = request.exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
                val id = query["id"]?.toIntOrNull()
                200 to state.stores.filter {
                    when (query["type"]) { "City" -> it.cityId == id; "Area" -> it.areaId == id; else -> true }
                }
            }
            path == "/api/locations/city-area" -> 200 to mapOf(
                "cityAreaListData" to mapOf(
                    "lists" to state.cities.map { city ->
                        mapOf(
                            "id" to city.id, "type" to "City", "name" to city.name,
                            "cityAreaDataAreaLists" to city.areas.map { (id, name) -> mapOf("id" to id, "type" to "Area", "name" to name) },
                        )
                    },
                ),
            )
            path == "/api/shop/information" -> 200 to state.shopInformation.toList()
            path == "/api/fanpage/posts" -> {
                val pageId = request.exchange.requestURI.query.orEmpty().substringAfter("pageId=", "").substringBefore('&')
                val base = request.server.baseUrl
                200 to mapOf(
                    "name" to "Harbor Lane Goods",
                    "picture" to "${base}images/2E7D32.png",
                    "data" to state.fanPagePosts[pageId].orEmpty().map { post ->
                        mapOf(
                            "id" to post.id, "message" to post.message, "link" to post.link, "created_time" to post.createdTime,
                            "picture" to (post.colour?.let { "${base}images/$it.png" } ?: post.link?.let { "${base}images/000000.png" }),
                        )
                    },
                )
            }
            else -> null
        }
    }
}
