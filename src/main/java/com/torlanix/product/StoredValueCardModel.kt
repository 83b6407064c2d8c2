/*
 * Click listener that sets the restricted dialog's shared confirmed state to true before passing
 * the click on to the wrapped listener, if there is one, so that listener already sees the new
 * state.
 */
package com.torlanix.product

import android.content.DialogInterface

/**
 * The restricted product dialog's "I am an adult" button: records the confirmation, so restricted
 * products show from then on, then tells listener.
 */
class StoredValueCardModel(private val listener: DialogInterface.OnClickListener?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        RestrictedProductDialog.restrictedState.value = true
        listener?.onClick(dialog, which)
    }
}
