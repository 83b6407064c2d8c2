/*
 * Nests the cart page's row callback, which gets the row's SalePageList;
 * SalePageGiftCouponItemView keeps one as its listener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import com.torlanix.data.model.shoppingcart.v4.SalePageList

/** What the cart's page does for its item rows. */
interface CheckSalePageListeners {
    /** A tap on an item row of the cart: its sale page. */
    interface ShippingHintListener {
        fun onItemClick(salePage: SalePageList)
    }
}
