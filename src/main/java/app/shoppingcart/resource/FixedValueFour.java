/*
 * CountProvider that always reports 4; it carries a string resource id fixed at construction,
 * which getCount ignores.
 */
package app.shoppingcart.resource;

import androidx.annotation.StringRes;

import app.coupon.model.CountProvider;

public final class FixedValueFour implements CountProvider {
    @StringRes
    public final int resId;

    public FixedValueFour(@StringRes int resId) {
        this.resId = resId;
    }

    @Override
    public final int getCount() {
        return 4;
    }
}
