/*
 * The stand-in shop server's member settings endpoints (api/member/setting): the signed-in
 * member's fields (first from the member's sign-in account), their save (plain, and v2 for the
 * location member), which refuses with API0009 and a message a required column left empty, a
 * malformed email or a changed birthday; the VIP card's opening (setting/vip), which also needs the
 * terms agreed; the open-card gift's status, available once the card is opened; and the store
 * member binding (api/member/location-binding), which binds the member card to the store member of
 * that phone number and birth month (yyyy-M), else refuses with API0009 and a message.
 * State: MemberSettingState, held by ShopState.memberSetting.
 */
package shopserver

import java.util.concurrent.ConcurrentHashMap

/** The members' fields by member id, the columns the shop requires, and who opened the card. Tests change it while the server runs. */
class MemberSettingState {
    data class Profile(val fullName: String, val gender: String, val birthday: String, val email: String, val cellPhone: String)

    val profiles = ConcurrentHashMap<Long, Profile>()
    @Volatile var requiredColumns = listOf("FullName", "Birthday")
    val openedCards: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    @Volatile var openCardGift = "Welcome coupon"
    /** The shop's store members: phone number and birth month; and the member each is bound to. */
    val storeMembers = java.util.concurrent.CopyOnWriteArrayList(listOf("0912345678" to "1990-5"))
    val boundStoreMembers = ConcurrentHashMap<Long, String>()

    fun profile(state: ShopState, member: ShopState.Member): Profile = profiles.getOrPut(member.memberId) {
        val account = state.login.accounts.firstOrNull { it.member.memberId == member.memberId }
        Profile(member.fullName, "", account?.birthday.orEmpty().replace('-', '/'), account?.email.orEmpty(), account?.cellPhone.orEmpty())
    }
}

object MemberSettingEndpoints : ShopEndpoints {
    private val email = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (!request.path.startsWith("/api/member/setting") && request.path != "/api/member/location-binding") return null
        val member = request.member ?: return 200 to mapOf("returnCode" to "API0002", "message" to "Please sign in again.")
        val state = request.state.memberSetting
        if (request.path == "/api/member/location-binding") return bindStoreMember(request, state, member)
        val profile = state.profile(request.state, member)
        return when (request.path) {
            "/api/member/setting" -> if (request.method == "POST") save(request, state, member, profile) else 200 to mapOf(
                "returnCode" to "API0001",
                "datum" to mapOf(
                    "member" to mapOf(
                        "vipShopMemberCardId" to member.cardId, "fullName" to profile.fullName, "gender" to profile.gender,
                        "birthday" to profile.birthday, "email" to profile.email, "cellPhone" to profile.cellPhone,
                        "registrationSettingEntity" to mapOf("requiredColumns" to state.requiredColumns),
                    ),
                    "isBound" to state.boundStoreMembers.containsKey(member.memberId),
                ),
            )
            "/api/member/setting/v2" -> save(request, state, member, profile)
            "/api/member/setting/vip" ->
                if (!Regex("(^|&)agree=true(&|$)").containsMatchIn(request.exchange.requestURI.rawQuery.orEmpty())) 200 to mapOf("returnCode" to "API0009", "message" to "Please agree to the member terms.")
                else save(request, state, member, profile).also { if (it.second == OK) state.openedCards += member.memberId }
            "/api/member/setting/open-card-present" -> 200 to mapOf(
                "ReturnCode" to "API0001",
                "Data" to mapOf("EnablePresentBtn" to (member.memberId in state.openedCards), "PresentName" to state.openCardGift),
            )
            else -> 404 to mapOf("message" to "no such endpoint: ${request.path}")
        }
    }

    private val OK = mapOf("returnCode" to "API0001")

    private fun bindStoreMember(request: ShopRequest, state: MemberSettingState, member: ShopState.Member): Pair<Int, Any> {
        val query = request.exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val storeMember = query["cellPhone"].orEmpty() to query["birthMonth"].orEmpty()
        if (storeMember !in state.storeMembers) {
            return 200 to mapOf("returnCode" to "API0009", "message" to "No store member has this phone number and birth month.")
        }
        if (state.boundStoreMembers.any { it.value == storeMember.first && it.key != member.memberId }) {
            return 200 to mapOf("returnCode" to "API0009", "message" to "This store member is bound to another member card.")
        }
        state.boundStoreMembers[member.memberId] = storeMember.first
        return 200 to OK
    }

    private fun save(request: ShopRequest, state: MemberSettingState, member: ShopState.Member, old: MemberSettingState.Profile): Pair<Int, Any> {
        val body = request.body()
        fun field(name: String) = body.get(name)?.asString.orEmpty().trim()
        val new = old.copy(fullName = field("fullName"), gender = field("gender"), birthday = field("birthday"), email = field("email"))
        val values = mapOf("FullName" to new.fullName, "Gender" to new.gender, "Birthday" to new.birthday, "Email" to new.email)
        val missing = state.requiredColumns.firstOrNull { values[it].isNullOrEmpty() }
        val refusal = when {
            missing != null -> "$missing is required."
            new.email.isNotEmpty() && !email.matches(new.email) -> "The email address is not valid."
            old.birthday.isNotEmpty() && new.birthday != old.birthday -> "The birthday can't be changed."
            else -> null
        }
        if (refusal != null) return 200 to mapOf("returnCode" to "API0009", "message" to refusal)
        state.profiles[member.memberId] = new
        return 200 to OK
    }
}
