/*
 * Wraps one shipping type from the sale page query as a value object. Its four public fields are
 * read from the query item at construction, and feeTypeDef is converted through FeeTypeDef.from.
 * Two instances are equal when all four fields are equal.
 */
package solrono

import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.graphql.api.salePage.Android_salePageQuery

class ShippingType(shippingTypeList: Android_salePageQuery.ShippingTypeList) {

    @JvmField
    val id = shippingTypeList.id

    @JvmField
    val shippingProfileTypeDef = shippingTypeList.shippingProfileTypeDef

    @JvmField
    val displayString = shippingTypeList.displayString

    @JvmField
    val feeTypeDef = FeeTypeDef.from(shippingTypeList.feeTypeDef)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingType) return false

        if (id != other.id) return false
        if (shippingProfileTypeDef != other.shippingProfileTypeDef) return false
        if (displayString != other.displayString) return false
        if (feeTypeDef != other.feeTypeDef) return false

        return true
    }

    /**
     * Folds the four field hashes in order as ((id*31 + profile)*31 + display)*31 + fee, using the
     * same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + shippingProfileTypeDef.hashCode()
        result = 31 * result + displayString.hashCode()
        result = 31 * result + feeTypeDef.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShippingType(id=$id, shippingProfileTypeDef=$shippingProfileTypeDef, displayString=$displayString, feeTypeDef=$feeTypeDef)"
    }

}
