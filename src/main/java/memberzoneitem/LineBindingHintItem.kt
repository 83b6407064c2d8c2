package memberzoneitem

import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData

/** The hint inviting an unbound member to bind LINE; onClick starts the binding. */
class LineBindingHintItem(val onClick: () -> Unit, val rewardInfo: LineJoiningRewardInfoData?)
