/*
 * The stand-in shop server's invite code endpoints (api/invitecode/...): the signed-in member's
 * invite code with the shop's running invite campaign, and the member's invitations (friends who
 * signed up with the code) page by page, processing or ended. Their state is InviteCodeState, held
 * by ShopState.inviteCode.
 */
package shopserver

import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

/** What the shop keeps for its invite codes. Tests change it while the server runs. */
class InviteCodeState {
    /** The invite campaign: a friend's spending steps and the member's reward for each. */
    data class Campaign(
        val title: String,
        val missionAmount: BigDecimal,
        val ruleList: List<BigDecimal>,
        val rewardAmount: BigDecimal,
        val rewardList: List<BigDecimal>,
        val rewardsLeft: Int,
    )

    /** The running campaign; null when none runs. */
    @Volatile var campaign: Campaign? = Campaign(
        "Invite friends, both get rewards", BigDecimal(1000), listOf(BigDecimal(1000), BigDecimal(3000)),
        BigDecimal(100), listOf(BigDecimal(100), BigDecimal(300)), 50,
    )

    /** An invited friend: its mission's status (Processing, Cancel, Finish) and, once ended, the campaign's. */
    data class Invitation(
        val id: Int,
        val friendName: String,
        val friendPhone: String,
        val status: String,
        val mission: String,
        val finishTime: Long,
        val campaignStatus: String? = null,
        val reward: String? = null,
    )

    /** Each member's invitations, by member id; a member starts with the ones [invitationsOf] gives. */
    val invitations = ConcurrentHashMap<Long, MutableList<Invitation>>()

    fun invitationsOf(member: ShopState.Member): MutableList<Invitation> = invitations.getOrPut(member.memberId) {
        mutableListOf(
            Invitation(1, "Amy Lin", "0912***678", "Processing", "spend NT$1,000", 1_767_225_600_000),
            Invitation(2, "Ben Wu", "0923***789", "Processing", "spend NT$1,000", 1_767_312_000_000),
            Invitation(3, "Cathy Chen", "0934***890", "Finish", "spend NT$1,000", 1_764_547_200_000, "Success", "NT$100 coupon"),
            Invitation(4, "David Ho", "0945***901", "Cancel", "spend NT$1,000", 1_764_633_600_000, "None"),
        )
    }

    fun codeOf(member: ShopState.Member) = "INV${member.memberCode}"
}

object InviteCodeEndpoints : ShopEndpoints {
    override fun answer(request: ShopRequest): Pair<Int, Any>? {
        if (!request.path.startsWith("/api/invitecode/")) return null
        val state = request.state.inviteCode
        val member = request.member ?: return 200 to mapOf("returnCode" to "API0002", "message" to "Please sign in again.")
        val query = request.exchange.requestURI.query.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        return when (request.path) {
            "/api/invitecode/info" -> {
                val campaign = state.campaign
                val code = state.codeOf(member)
                200 to mapOf(
                    "returnCode" to "API0001",
                    "code" to code,
                    "isEnabled" to (campaign != null && campaign.rewardsLeft > 0),
                    "content" to campaign?.let {
                        mapOf(
                            "title" to it.title,
                            "missionAmount" to it.missionAmount,
                            "ruleList" to it.ruleList,
                            "rewardAmount" to it.rewardAmount,
                            "rewardList" to it.rewardList,
                            "shareTitle" to it.title,
                            "shareMessage" to "Sign up with my invite code $code and get a welcome gift!",
                        )
                    },
                )
            }
            "/api/invitecode/history" -> {
                val ended = query["type"] == "End"
                val list = state.invitationsOf(member).filter { (it.status != "Processing") == ended }
                val start = query["start"]?.toIntOrNull() ?: 0
                val count = query["count"]?.toIntOrNull() ?: 20
                val page = list.drop(start).take(count).map {
                    mapOf(
                        "promotionEngineId" to it.id,
                        "memberName" to it.friendName,
                        "memberCellPhone" to it.friendPhone,
                        "status" to it.status,
                        "description" to it.mission,
                        "campaign" to it.campaignStatus?.let { status -> mapOf("status" to status, "type" to "Coupon", "description" to it.reward?.let { reward -> listOf(reward) }) },
                        "finishDateTime" to mapOf("timeMillis" to it.finishTime),
                    )
                }
                200 to mapOf("returnCode" to "API0001", "inviteHistoryList" to mapOf("totalCount" to list.size, "histories" to page))
            }
            else -> null
        }
    }
}
