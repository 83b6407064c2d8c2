/*
 * Lists the screens a product list layout can appear on; MyCoupon is the only one.
 */
package com.torlanix.base.config

/** The screen a product list layout is shown on. */
enum class FragmentType {
    MyCoupon,
}
