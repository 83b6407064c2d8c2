/*
 * Shows a short Toast; Toast.makeText needs a thread with a Looper, usually the main thread.
 */
package app.shop;

import android.content.Context;
import android.widget.Toast;

/** Short messages at the bottom of the screen. */
public final class ToastUtils {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
