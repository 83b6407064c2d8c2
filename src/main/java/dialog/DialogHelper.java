/*
 * Builds and shows AlertDialogs that cannot be dismissed by cancelling, so they close only through
 * their buttons. The seven-argument showDialog does all the work. The other overloads call it with
 * preset button texts, or with no negative listener to get a single button.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.handlers.StringResources;

import image.ImageUrlHelper;

import login.StringResource;

import loginui.LoginCancelListener;

public final class DialogHelper {
    /**
     * An empty or null title or message is left off the dialog. An empty positive text falls back
     * to the ok string. A negative button is added only when negativeListener is non-null, and its
     * empty text falls back to the cancel string.
     */
    public static void showDialog(Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, String title, String message, String positiveText, String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!ImageUrlHelper.isNullOrEmpty(title)) {
            builder.setTitle(title);
        }
        if (!ImageUrlHelper.isNullOrEmpty(message)) {
            builder.setMessage(message);
        }
        if (ImageUrlHelper.isNullOrEmpty(positiveText)) {
            positiveText = context.getString(StringResources.ok);
        }
        builder.setPositiveButton(positiveText, positiveListener);
        if (negativeListener != null) {
            if (ImageUrlHelper.isNullOrEmpty(negativeText)) {
                negativeText = context.getString(StringResources.cancel);
            }
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // With this set, back presses and touches outside the dialog do nothing, so a
        // listener-less button is the only way out.
        builder.setCancelable(false);
        builder.show();
    }

    /** A dialog with a title, a message, a positive button and a cancel button. */
    public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener positiveListener, String positiveText, DialogInterface.OnClickListener negativeListener) {
        // The empty negative text makes the default cancel string appear whenever negativeListener
        // is non-null.
        showDialog(context, positiveListener, negativeListener, title, message, positiveText, "");
    }

    public static void showSimpleDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // Passing a null negative listener leaves this dialog with only an ok button and no title.
        showDialog(context, listener, null, "", message, context.getString(StringResources.ok), "");
    }

    public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, LoginCancelListener cancelListener) {
        // cancelListener is passed as the negative listener, so the cancel button appears whenever
        // it is non-null.
        showDialog(context, listener, cancelListener, title, message, context.getString(StringResource.login_process_confirm), context.getString(StringResource.login_process_cancel));
    }

    public static void showTwoButtonDialog(Context context, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Both buttons use the forgot-password yes and no strings, and the dialog has no title.
        showDialog(context, positiveListener, negativeListener, "", message, context.getString(StringResource.login_password_forget_passwd_yes), context.getString(StringResource.login_password_forget_passwd_no));
    }
}
