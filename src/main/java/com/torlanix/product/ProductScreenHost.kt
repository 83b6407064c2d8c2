/*
 * Lets the first screen's host react each time the cart's item count changes.
 */
package com.torlanix.product

/** The screen that hosts the product page's first screen: told when the cart's item count changes. */
interface ProductScreenHost {
    fun onCountChanged(count: Int?)
}
