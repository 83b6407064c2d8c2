package regularpurchase

import briredex.BrireDexPeriodOption
import cartdata.RegularPurchaseWrapper

/** The chosen period of a regular order. */
object RegularPurchaseMapper {
    /** The chosen period's option; null while none is chosen. */
    fun map(wrapper: RegularPurchaseWrapper): BrireDexPeriodOption? = wrapper.periodOptions.firstOrNull { it.isSelected }
}
