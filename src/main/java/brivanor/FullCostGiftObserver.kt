package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.FullCostGift

/** The spending gift: the member zone shows it. */
class FullCostGiftObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<FullCostGift?>(fragment)
