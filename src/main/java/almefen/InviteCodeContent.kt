package almefen

import java.math.BigDecimal

/**
 * The invite campaign: its title, what a friend must spend (the mission) and the amounts of its
 * steps, what the member gets (the reward) and the reward of each step, and the text to share.
 */
data class InviteCodeContent(
    val title: String = "",
    val missionAmount: BigDecimal = BigDecimal.ZERO,
    val ruleList: List<BigDecimal> = emptyList(),
    val rewardAmount: BigDecimal = BigDecimal.ZERO,
    val rewardList: List<BigDecimal> = emptyList(),
    val shareTitle: String = "",
    val shareMessage: String = "",
)
