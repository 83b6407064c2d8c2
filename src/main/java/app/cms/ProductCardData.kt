package app.cms

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import java.math.BigDecimal

/** A product of a CMS page's horizontal card list, as the CMS page data gives it. */
data class ProductCardData(
    @SerializedName("salePageId") val salePageId: Int,
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("kind") val kind: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("displayTags") val displayTags: List<DisplayTagGroup>?,
    @SerializedName("singlePicUrl") val singlePicUrl: String,
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("suggestPrice") val suggestPrice: BigDecimal?,
    @SerializedName("sellingQty") val sellingQty: Int?,
    @SerializedName("sellingStartDateTime") val sellingStartDateTime: String,
    @SerializedName("soldOutActionType") val soldOutActionType: String?,
    @SerializedName("meta") val meta: MetaFieldModel?,
)
