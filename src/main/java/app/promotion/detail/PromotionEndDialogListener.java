/*
 * Finishes the host activity when a button of the ended-promotion dialog is pressed, whichever
 * button it is.
 */
package app.promotion.detail;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/** The ended promotion's OK: back to the page before. */
public final class PromotionEndDialogListener implements DialogInterface.OnClickListener {
    public final PromotionDetailListener listener;

    public PromotionEndDialogListener(PromotionDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = listener.controller.fragment.getActivity();
        // getActivity is null once the fragment is detached, so a late click then does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
