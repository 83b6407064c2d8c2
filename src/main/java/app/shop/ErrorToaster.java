/*
 * Toasts the localized data-error text with the detail in parentheses, so "404" appends "(404)";
 * does nothing when context is null.
 */
package app.shop;

import android.content.Context;

import androidx.annotation.Nullable;

import app.res.ContentDescriptionStrings;

public final class ErrorToaster {

    public static void showError(@Nullable Context context, String error) {
        if (context == null) return;
        String errorMsg = context.getString(ContentDescriptionStrings.data_error) + "(" + error + ")";
        ToastUtils.showToast(context, errorMsg);
    }
}
