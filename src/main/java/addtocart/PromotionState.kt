/*
 * Promotion eligibility outcomes the presenter switches on; only MemberRestricted carries data,
 * its restricted promotion list.
 */
package addtocart

import salepageinfo.SortableItem

sealed interface PromotionState {
    data object ShouldLogin : PromotionState

    data object NoPromotion : PromotionState

    class MemberRestricted(val memberRestrictedPromotionList: List<SortableItem>) : PromotionState

    class Available : PromotionState
}
