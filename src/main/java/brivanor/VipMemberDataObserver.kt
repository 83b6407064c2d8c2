package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.VipMemberDataRoot

/** The member's VIP data: the member zone shows it. */
class VipMemberDataObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<VipMemberDataRoot>(fragment)
