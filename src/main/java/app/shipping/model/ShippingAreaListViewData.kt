package app.shipping.model

import com.torlanix.data.model.shoppingcart.v4.ShippingArea

/** The areas an order can ship to, and the one chosen (its id; null when none is). */
data class ShippingAreaListViewData(val areas: List<ShippingArea>, val selectedAreaId: Long?)
