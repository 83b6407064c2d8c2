package promotion

import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import member.MemberCardSource

/** The member zone's LINE banner: the reward that binding LINE gives, and what a tap on its binding text starts. */
data class LineJoiningRewardData(
    val rewardInfo: LineJoiningRewardInfoData?,
    val onClick: () -> Unit,
) : MemberCardSource
