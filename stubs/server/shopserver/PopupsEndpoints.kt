/*
 * The stand-in shop server's endpoints for the main screen's startup popups: the app's status and
 * release info, announcements and force-logout versions, the popup ad, employee referrals and the
 * VIP member display settings; the back-in-stock alerts by e-mail. Their state is PopupsState, held by ShopState.popups.
 */
package shopserver

import java.util.concurrent.CopyOnWriteArrayList

/** What the shop says to the app's startup popups. Tests change it while the server runs. */
class PopupsState {
    /** False: the shop has disabled this app. */
    @Volatile var appEnabled = true

    /** The newest app version released; empty when none is announced. */
    @Volatile var latestVersion = ""

    @Volatile var appInfoMessage = "A new version of the app is out. Update now for the latest features."
    @Volatile var forceUpdate = false

    /** Versions the devices reported after upgrading, oldest first. */
    val reportedVersions = CopyOnWriteArrayList<Map<String, Any>>()

    data class Announcement(val id: Int, val code: String, val title: String, val content: String)

    val announcements = CopyOnWriteArrayList<Announcement>()

    data class ForceLogoutVersion(val version: String, val message: String)

    val forceLogoutVersions = CopyOnWriteArrayList<ForceLogoutVersion>()

    data class PopupAd(val adId: Int, val imageUrl: String, val dailyDisplayCount: Int)

    /** The popup ad running now; null when none. */
    @Volatile var popupAd: PopupAd? = null

    /** A store employee members can be referred by. */
    /** A store's employee; latitude and longitude are the store's. */
    data class Employee(val id: Int, val name: String, val locationName: String, val referralCode: String, val latitude: Double = 0.0, val longitude: Double = 0.0)

    val employees = CopyOnWriteArrayList<Employee>()

    /** The employee this shop's member was referred by, once recorded. */
    @Volatile var referee: Employee? = null

    @Volatile var membershipCardEnabled = false
    @Volatile var storedValueEnabled = false
    @Volatile var stampPointEnabled = false
    @Volatile var infoSecurityEnabled = false
    /** The shop's payments wallet: its name and switch, in the VIP display settings and the member zone's. */
    @Volatile var walletName: String? = "Wallet"
    @Volatile var walletEnabled = true

    /** The shop's static settings by "group/key", e.g. "FirstDownload/IsShow" ("0": the first-download page hides). */
    val staticSettings = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The kinds of push messages each install (by its guid) takes: kind's name to its switch; a new install takes none. */
    val pushProfiles = java.util.concurrent.ConcurrentHashMap<String, MutableMap<String, Boolean>>()

    /** The kinds of push messages the shop sends. */
    val pushKinds = listOf("Promotions", "Orders", "Coupons")

    /** The e-mail address each install (by its guid) has its back-in-stock alerts sent to. */
    val restockEmails = java.util.concurrent.ConcurrentHashMap<String, String>()
}

object PopupsEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        val state = request.state.popups
        val path = request.path
        return when {
            path == "/api/app/shop-status" -> 200 to mapOf("LatestVersion" to state.latestVersion)
            path == "/graphql" && request.method == "POST" && request.body().get("operationName")?.asString == "getAppEnableStatus" ->
                200 to mapOf("data" to mapOf("appState" to mapOf("appEnableStatus" to mapOf("isEnable" to state.appEnabled))))
            path == "/api/app/info" -> 200 to mapOf("message" to state.appInfoMessage, "forceUpdate" to state.forceUpdate)
            path == "/api/app/version" && request.method == "POST" -> {
                val body = request.body()
                state.reportedVersions += mapOf("versionCode" to body.get("versionCode").asInt, "versionName" to body.get("versionName").asString)
                200 to "API0001"
            }
            path == "/api/app/announcements" -> 200 to mapOf(
                "announcements" to state.announcements.toList(),
                "forceLogoutVersions" to state.forceLogoutVersions.map { mapOf("Version" to it.version, "Message" to it.message) },
            )
            path.startsWith("/api/app/announcements/") -> {
                val id = path.substringAfterLast('/').toIntOrNull()
                state.announcements.firstOrNull { it.id == id }
                    ?.let { 200 to it }
                    ?: (404 to mapOf("message" to "no announcement $id"))
            }
            path == "/api/app/popup-ad" -> 200 to (
                state.popupAd?.let { mapOf("adId" to it.adId, "imageUrl" to it.imageUrl, "dailyDisplayCount" to it.dailyDisplayCount) }
                    ?: emptyMap<String, Any>()
                )
            path == "/api/referee/insert" && request.method == "POST" -> insertReferee(state, request.body().get("refereeId").asInt)
            path == "/api/member/vip/display-settings" -> 200 to mapOf(
                "isEnableMembershipCard" to state.membershipCardEnabled,
                "isEnableStoredValue" to state.storedValueEnabled,
                "isEnableStampPoint" to state.stampPointEnabled,
                "walletSettingData" to mapOf("name" to state.walletName, "isEnabled" to state.walletEnabled),
                "IsInfoSecurityEnable" to state.infoSecurityEnabled,
            )
            path == "/api/shop/static-setting" -> {
                val query = query(request)
                val value = state.staticSettings["${query["groupName"]}/${query["key"]}"]
                200 to mapOf("data" to value?.let { mapOf("groupName" to query["groupName"], "key" to query["key"], "value" to it) })
            }
            path == "/api/notify/profile" && request.method == "GET" -> {
                val switches = state.pushProfiles[query(request)["guid"].orEmpty()].orEmpty()
                200 to mapOf("ReturnCode" to "API0001", "Data" to mapOf("APPPushProfileList" to state.pushKinds.mapIndexed { index, kind ->
                    mapOf("Id" to index + 1, "Name" to kind, "SwitchValue" to (switches[kind] ?: false))
                }))
            }
            path == "/api/notify/profile" && request.method == "POST" -> {
                val body = request.body()
                state.pushProfiles[body.get("Guid").asString] = body.getAsJsonArray("AppPushProfileDataEntites")
                    .map { it.asJsonObject }.associate { it.get("Name").asString to it.get("SwitchValue").asBoolean }.toMutableMap()
                200 to "API0001"
            }
            path == "/api/restock/notify-settings" ->
                200 to mapOf("emailNotification" to state.restockEmails[query(request)["guid"].orEmpty()]?.let { mapOf("email" to it) })
            // A member's back-in-stock alerts are the catalogue's (ProductState.backInStockAlerts).
            path == "/api/restock/count" ->
                200 to mapOf("count" to (request.member?.let { request.state.products.backInStockAlerts[it.memberId]?.size } ?: 0))
            path == "/api/restock/subscribe" && request.method == "POST" -> {
                val body = request.body()
                val member = request.member
                val notification = com.google.gson.JsonParser.parseString(body.get("notificationType").asString).asJsonObject
                if (member == null || member.memberCode != body.get("memberCode").asString || notification.get("value").asString.isEmpty()) {
                    200 to mapOf("result" to "fail")
                } else {
                    state.restockEmails[body.get("guid").asString] = notification.get("value").asString
                    request.state.products.backInStockAlerts.getOrPut(member.memberId) { java.util.concurrent.ConcurrentHashMap.newKeySet() } += body.get("skuId").asString.toInt()
                    200 to mapOf("result" to "success")
                }
            }
            else -> null
        }
    }

    private fun query(request: ShopRequest): Map<String, String> =
        request.exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    /** API0001 records the employee as the referee; API2001 answers with the referee already recorded; an unknown employee is API0002. */
    private fun insertReferee(state: PopupsState, refereeId: Int): Pair<Int, Any> {
        val employee = state.employees.firstOrNull { it.id == refereeId }
            ?: return 200 to mapOf("returnCode" to "API0002", "message" to "no employee $refereeId")
        val existing = state.referee
        if (existing != null) {
            return 200 to mapOf(
                "returnCode" to "API2001",
                "data" to mapOf("registerType" to "Employee", "locationName" to existing.locationName, "name" to existing.name),
            )
        }
        state.referee = employee
        return 200 to mapOf(
            "returnCode" to "API0001",
            "data" to mapOf(
                "registerType" to "Employee",
                "locationName" to employee.locationName,
                "name" to employee.name,
                "referralCode" to employee.referralCode,
                "referralSource" to "employee",
            ),
        )
    }
}
