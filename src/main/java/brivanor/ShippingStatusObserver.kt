package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.ShippingStatus

/** The member's shipping counts: the member zone shows it. */
class ShippingStatusObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<ShippingStatus>(fragment)
