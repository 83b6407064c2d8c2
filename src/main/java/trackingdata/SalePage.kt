package trackingdata

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** A product of a tracked order, as the page reports it. */
data class SalePage(
    @SerializedName("salePageId") val salePageId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("quantity") val quantity: Int?,
)
