/*
 * CountProvider that always reports 5; its mutable string resource field resId is not read here.
 */
package app.shoppingcart.resource;

import androidx.annotation.StringRes;

import app.coupon.model.CountProvider;

public final class FixedValueFive implements CountProvider {
    @StringRes
    public int resId;

    @Override
    public final int getCount() {
        return 5;
    }
}
