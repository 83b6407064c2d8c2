package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.VipMemberDisplayLink

/** The shop's member zone links: the member zone shows it. */
class VipMemberDisplayLinkObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<VipMemberDisplayLink?>(fragment)
