/*
 * Three nullable flags, one for each place the binding invitation may appear.
 */
package com.torlanix.data.model.brivanor

/** Where the member zone invites an unbound member to bind LINE: a card, a hint, a popup. */
data class LineBindingDisplay(val returnCode: String? = null, val data: Display? = null) {
    /**
     * A null flag means the shop gave nothing for that place.
     */
    data class Display(
        val lineBindingCard: Boolean? = null,
        val lineBindingHint: Boolean? = null,
        val lineBindingPopup: Boolean? = null,
    )
}
