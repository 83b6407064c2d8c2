package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.promotion.discount.PromotionDiscount

/** The promotions the member zone lists: the member zone shows it. */
class PromotionServiceListObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<PromotionDiscount?>(fragment)
