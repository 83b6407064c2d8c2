/*
 * Any option group with IsRegularOrder set makes it true; a null or empty list gives false.
 */
package com.torlanix.data.model.salepagev2info

/** Whether a sale page is bought as a regular order. */
object RegularSalePageChecker {
    @JvmStatic
    fun isBrireDexSalePage(majorList: List<SalePageV2InfoData.Major>?): Boolean = majorList.orEmpty().any { it.IsRegularOrder }
}
