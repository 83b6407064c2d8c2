/*
 * Deep-link action that needs no login and opens the phone dialer prefilled with the stored
 * number, or shows a toast when no app can handle dialing.
 */
package app.shop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.action.DeepLinkAction;
import app.res.ContentDescriptionStrings;

public final class DialPhoneAction implements DeepLinkAction {
    public final CharSequence phoneNumber;

    public DialPhoneAction(CharSequence phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public void execute(@Nullable Context context) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        CharSequence number = phoneNumber;
        // The check searches the whole text, so "tel:0212" is parsed as it is, while "0212"
        // becomes "tel:0212".
        boolean containsTel = number.toString().contains("tel:");
        dialIntent.setData(containsTel ? Uri.parse(number.toString()) : Uri.parse("tel:" + number));
        // Resolving first avoids an ActivityNotFoundException on devices without a dialer; context
        // must be non-null here because it is used without a check.
        boolean shouldCheckDialing = context.getPackageManager().resolveActivity(dialIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
        if (shouldCheckDialing) {
            context.startActivity(dialIntent);
        } else {
            String errorMsg = context.getString(ContentDescriptionStrings.no_dialing_function_message);
            ToastUtils.showToast(context, errorMsg);
        }
    }

}
