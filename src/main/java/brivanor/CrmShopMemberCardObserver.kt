package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.CrmShopMemberCard

/** The shop's CRM member card: the member zone shows it. */
class CrmShopMemberCardObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<CrmShopMemberCard>(fragment)
