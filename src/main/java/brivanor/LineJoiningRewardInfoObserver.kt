package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData

/** What binding LINE gives: the member zone shows it. */
class LineJoiningRewardInfoObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<LineJoiningRewardInfoData?>(fragment)
