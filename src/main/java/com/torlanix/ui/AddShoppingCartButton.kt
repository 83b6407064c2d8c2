package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A product's add-to-cart button, whose confirm dialog tells dialogListener when the member confirms. */
class AddShoppingCartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    fun interface DialogListener {
        fun onConfirm()
    }

    var dialogListener: DialogListener = DialogListener {}
}
