/*
 * Shows a payment type's accepted card brands as a row of icons. setBrands clears the container
 * built at construction, adds one ImageView for each brand name found in ICONS, and hides the
 * whole view when none was added. Calls may repeat, and each replaces the icons of the one before.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.shoppingcart.registration.DrawableResourceIds
import creditcard.CreditCardBrandLayoutInitializer

/** The card brands a credit card pay type takes, one icon each in a wrapping row (CreditCardBrandLayoutInitializer). */
class CreditCardBrandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val brandLayout = CreditCardBrandLayoutInitializer(context, this)()

    /** Shows the brands named (as the shop names them); none hides the view. */
    fun setBrands(brands: List<String>) {
        // Clearing first makes each call replace the earlier icons instead of appending to them.
        brandLayout.removeAllViews()
        // A name that appears twice in the list adds two icons.
        brands.forEach { brand ->
            val icon = ICONS[brand] ?: return@forEach
            brandLayout.addView(ImageView(context).apply { setImageResource(icon); contentDescription = brand })
        }
        // Visibility follows what was added, not the list's size: ["Visa", "X"] shows one icon,
        // and a list of only unknown names hides the view.
        visibility = if (brandLayout.childCount == 0) GONE else VISIBLE
    }

    private companion object {
        val ICONS = mapOf(
            "Visa" to DrawableResourceIds.icon_creditcard_brand_visa,
            "MasterCard" to DrawableResourceIds.icon_creditcard_brand_master,
            "JCB" to DrawableResourceIds.icon_creditcard_brand_jcb,
            "AmericanExpress" to DrawableResourceIds.icon_creditcard_brand_ae,
            "UnionPay" to DrawableResourceIds.icon_creditcard_brand_union,
        )
    }
}
