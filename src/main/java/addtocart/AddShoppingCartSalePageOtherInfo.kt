/*
 * Holds a sale page's SalePageBrireDex, member collection ids and SKU info result together.
 */
package addtocart

import com.torlanix.data.model.salepage.SalePageBrireDex

import salepageinfo.SkuInfoResult

data class AddShoppingCartSalePageOtherInfo(
    val brireDex: SalePageBrireDex?,
    val memberCollectionIds: List<String>,
    val additionalInfo: SkuInfoResult,
)
