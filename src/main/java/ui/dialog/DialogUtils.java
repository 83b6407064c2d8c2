/*
 * Static helpers that build AlertDialogs from a context. Every helper except the view-based
 * createDialog calls show() itself, so its dialog is on screen when it returns. Some return the
 * dialog so it can be dismissed later, and others return nothing. Button texts come either from
 * the caller or from ContentDescriptionStrings resources read through the context.
 */
package ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import resources.ContentDescriptionStrings;

import app.shoppingcart.checksalepage2.ReloadCancelListener;

import image.ImageUrlHelper;

public final class DialogUtils {

    /**
     * Only creates the dialog around the given view; the caller must call show() and handles
     * dismissal.
     */
    public static AlertDialog createDialog(final Context context, final View view) {
        return new AlertDialog.Builder(context)
                .setView(view)
                .create();
    }

    /**
     * Shows message with an OK button; listener (may be null) runs on OK.
     */
    public static AlertDialog createDialog(final Context context, final String message, final DialogInterface.OnClickListener listener) {
        // Returns the dialog already shown, so callers can dismiss it later; with a null listener,
        // the OK button still closes it.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    /**
     * Shows a dialog. An empty title or message is left out, an empty button text falls back to the
     * default text, and a null negative text leaves out the negative button.
     */
    public static void showDialog(
            final Context context, final String title, final String message,
            final String positive, final DialogInterface.OnClickListener positiveClick,
            final String negative, final DialogInterface.OnClickListener negativeClick,
            final boolean cancelable)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!ImageUrlHelper.isNullOrEmpty(title))
        {
            builder.setTitle(title);
        }

        if (!ImageUrlHelper.isNullOrEmpty(message))
        {
            builder.setMessage(message);
        }

        // Example: a null or empty positive shows the ok resource text, while positive "Retry"
        // shows Retry; positiveClick is attached either way.
        builder.setPositiveButton((ImageUrlHelper.isNullOrEmpty(positive)) ? context.getString(ContentDescriptionStrings.ok) : positive, positiveClick);

        // Example: negative "" adds a button with the cancel resource text wired to negativeClick,
        // while negative null adds no button, so negativeClick is ignored.
        if (negative != null) {
            builder.setNegativeButton(ImageUrlHelper.isNullOrEmpty(negative) ? context.getString(ContentDescriptionStrings.cancel) : negative, negativeClick);
        }
        // cancelable decides whether a back press or an outside tap can dismiss the dialog without
        // a button; show() both creates and displays it.
        builder.setCancelable(cancelable)
                .show();
    }

    public static void showMessageDialog(final Context context, final String message, final DialogInterface.OnClickListener onClickListener)
    {
        // Not cancelable, so back presses and outside taps do not close it; only OK does, running
        // onClickListener.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(ContentDescriptionStrings.ok), onClickListener)
                .setCancelable(false)
                .show();
    }

    public static void showTitledDialog(final Context context, final String title, final String message, final DialogInterface.OnClickListener onClickListener)
    {
        // Same as showMessageDialog but with a title; it is also not cancelable.
        new AlertDialog.Builder(context)
                               .setTitle(title)
                               .setMessage(message)
                               .setPositiveButton(context.getString(ContentDescriptionStrings.ok), onClickListener)
                               .setCancelable(false)
                               .show();
    }

    public static void showDialogWithNegative(final Context context, final String message, final boolean cancelable, final String positiveButtonText,
            final DialogInterface.OnClickListener onPositiveButtonClickListener, final String negativeButtonText,
            final DialogInterface.OnClickListener onNegativeButtonClickListener) {
        // Button texts are used as given, with no resource fallback, unlike showDialog; cancelable
        // is left to the caller.
        new AlertDialog
                .Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveButtonText, onPositiveButtonClickListener)
                .setNegativeButton(negativeButtonText, onNegativeButtonClickListener)
                .show();
    }

    public static AlertDialog showSimpleDialog(Context context, String message, boolean cancelable, String buttonText,
                                               DialogInterface.OnClickListener onClickListener)
    {
        // Returns the shown dialog so the caller can dismiss it; the button text comes from the
        // caller with no fallback.
        return new AlertDialog.Builder(context)
                       .setMessage(message)
                       .setCancelable(cancelable)
                       .setPositiveButton(buttonText, onClickListener)
                       .show();
    }

    public static void showThreeButtonDialog(final Context context,
                                             final String message,
                                             final String positiveButtonText, final DialogInterface.OnClickListener onPositiveButtonClickListener,
                                             final String negativeButtonText, final DialogInterface.OnClickListener onNegativeButtonClickListener,
                                             final String neutralButtonText, final DialogInterface.OnClickListener onNeutralButtonClickListener,
                                             final ReloadCancelListener onCancelListener)
    {
        // The title is always the fixed resource string, whatever the message. The cancel listener
        // runs when the dialog is cancelled, not when a button dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(ContentDescriptionStrings.move_to_fav_and_delete_item_dialog_title))
                .setMessage(message)
                .setPositiveButton(positiveButtonText, onPositiveButtonClickListener)
                .setNegativeButton(negativeButtonText, onNegativeButtonClickListener)
                .setNeutralButton(neutralButtonText, onNeutralButtonClickListener)
                .setOnCancelListener(onCancelListener)
                .show();
        // Set after show() on the returned dialog, so tapping outside cancels it and triggers
        // onCancelListener.
        dialog.setCanceledOnTouchOutside(true);
    }

    public static void showNeutralDialog(Context context, String message,
                                   DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   DialogInterface.OnClickListener onNeutralButtonClickListener)
    {
        // The neutral button's text is a fixed resource string; the dialog is not cancelable, so
        // one of the two buttons must close it.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(ContentDescriptionStrings.ok), onPositiveButtonClickListener)
                .setNeutralButton(context.getString(ContentDescriptionStrings.shopping_cart_navi_to_home), onNeutralButtonClickListener)
                .setCancelable(false)
                .show();
    }
}
