package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v2.BrivaNorV2Data

/** The member zone's data of a load: the member zone shows it. */
class MemberInfoObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<BrivaNorV2Data>(fragment)
