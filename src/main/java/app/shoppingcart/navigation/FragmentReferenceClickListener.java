/*
 * View click listener that only reads LoyaltyPointDialog's static initMarker and discards it.
 */
package app.shoppingcart.navigation;

import android.view.View;

public final class FragmentReferenceClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int value = LoyaltyPointDialog.initMarker;
    }
}
