package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.promotion.discount.PromotionDiscount

/** The promotions of the member's level: the member zone shows it. */
class CrmMemberPromotionObserver(fragment: BrivaNorFragmentV3) : BrivaNorRenderObserver<PromotionDiscount?>(fragment)
