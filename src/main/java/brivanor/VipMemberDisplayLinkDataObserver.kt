package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.VipMemberDisplayLink

/** The links of the member card and the custom section: the member zone shows it. */
class VipMemberDisplayLinkDataObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<VipMemberDisplayLink>(fragment)
