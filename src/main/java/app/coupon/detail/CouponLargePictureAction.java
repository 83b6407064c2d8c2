/*
 * Opens the large-picture screen for the coupon's image. It puts the image URL in a bundle under
 * the large-picture argument key, builds a Route from the large-picture scheme string with that
 * bundle, and opens it from the view's context.
 */
package app.coupon.detail;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import navigator.Route;
import navigator.ShareHelper;

public final class CouponLargePictureAction implements Function0 {
    public final CouponDetailView2 view;

    public CouponLargePictureAction(CouponDetailView2 couponDetailView2) {
        this.view = couponDetailView2;
    }

    @Override
    public final Object invoke() {
        CouponDetailView2 couponDetailView2 = this.view;
        Context context = couponDetailView2.getContext();
        // Read at invoke time, so the view's current coupon decides which image is shown.
        String imageUrl = couponDetailView2.coupon.imageUrl;
        Resources resources = ShareHelper.resources;
        Bundle bundle = androidx.compose.ui.graphics.colorspace.a_2.a("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl",
                imageUrl);
        Route.Builder builder = new Route.Builder(ShareHelper.resources.getString(baseres.R.string.scheme_large_picture));
        builder.bundle = bundle;
        builder.build().open(context);
        return is.f0_2.a;
    }
}
