/*
 * Builds and shows the restricted product dialog, which asks the visitor to confirm their age with
 * an enter (positive) and a leave (negative) button. Every showWithDefaultNegative overload ends
 * in show, which sets the title, picks the message by locale, attaches both listeners, shows the
 * dialog and then recolors its buttons. The three LiveData properties are one shared
 * MutableLiveData instance starting at false, so a value posted through any of them is seen
 * through all three.
 */
package com.torlanix.product

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.torlanix.base.config.AppConfig
import app.ui.AnalyticsManager
import app.handlers.ColorRes
import resources.ContentDescriptionStrings
import app.login.password.DefaultClickListener

object RestrictedProductDialog {
    /** The dialog whose leave button also runs onNegative. */
    fun showWithDefaultNegative(context: Context, onNegative: () -> Unit): AlertDialog =
        show(context, null) { dialog, which ->
            DefaultClickListener(1).onClick(dialog, which)
            onNegative()
        }

    /**
     * restrictedStateLiveData and isPass are aliases of this same object, not copies.
     */
    val restrictedState = MutableLiveData(false)
    val restrictedStateLiveData: MutableLiveData<Boolean> = restrictedState
    val isPass: MutableLiveData<Boolean> = restrictedState

    /** The dialog whose enter button (once the visitor says they are of age) also runs onPass. */
    fun showWithDefaultNegative(context: Context, onPass: DialogInterface.OnClickListener): AlertDialog = show(context, onPass)

    /** The dialog, as callers in Java's static form name it. */
    val instance: RestrictedProductDialog get() = this

    /**
     * Delegates to the receiver's overload; since the object is a singleton, the dialog argument
     * is always this same instance.
     */
    fun showWithDefaultNegative(dialog: RestrictedProductDialog, context: Context, onPass: DialogInterface.OnClickListener): AlertDialog =
        dialog.showWithDefaultNegative(context, onPass)

    /**
     * JvmOverloads lets Java callers omit the negative listener, which then defaults to
     * DefaultClickListener(1).
     */
    @JvmOverloads
    fun show(
        context: Context,
        positiveButtonClickedListener: DialogInterface.OnClickListener?,
        negButtonClickedListener: DialogInterface.OnClickListener = DefaultClickListener(1),
    ): AlertDialog {

        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(context.getString(ContentDescriptionStrings.restricted_product))
        // Only the locale "hk", in any letter case, gets the hk wording; every other locale gets
        // the generic message.
        if (AppConfig.locale().equals("hk", ignoreCase = true)) {
            alertDialogBuilder.setMessage(context.getString(ContentDescriptionStrings.restricted_product_wording_hk))
        } else {
            alertDialogBuilder.setMessage(context.getString(ContentDescriptionStrings.restricted_product_wording))
        }
        // The positive listener is wrapped in StoredValueCardModel before it reaches the builder,
        // and a null listener is passed on as null inside that wrapper.
        alertDialogBuilder.setPositiveButton(
            context.getString(ContentDescriptionStrings.restricted_product_btn_adult_enter),
            StoredValueCardModel(positiveButtonClickedListener),
        )

        alertDialogBuilder.setNegativeButton(
            context.getString(ContentDescriptionStrings.restricted_product_btn_underage_leave),
            negButtonClickedListener,
        )

        // With cancelable set to false, back presses and outside touches do not dismiss the
        // dialog, so it closes only through one of its two buttons.
        val alertDialog: AlertDialog = alertDialogBuilder
            .setCancelable(false)
            .show()
        // AlertDialog creates its buttons only once it is shown, so the coloring must come after
        // show(); both buttons get the same contrast-adjusted default color.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            AnalyticsManager.getInstance().adjustForContrast(context.getColor(ColorRes.ui_default)),
        )
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
            AnalyticsManager.getInstance().adjustForContrast(context.getColor(ColorRes.ui_default)),
        )

        return alertDialog
    }
}
