package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.StoreCreditAccountData

/** The member's store credit: the member zone shows it. */
class StoreCreditAccountObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<StoreCreditAccountData?>(fragment)
