/*
 * Click handler that opens the promotion info screen for the holder's promotion. It puts the
 * promotion in an inner bundle and places that bundle, together with the detail fragment's
 * open-from-shopping-cart flag, in an arguments bundle. It then navigates from the fragment's
 * activity by the promotion-info scheme route.
 */
package app.promotion;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigator.NavigatorResources;
import app.navigator.Route;
import app.promotion.detail.PromoteDetailAdapter;
import app.promotion.detail.PromoteDetailController;
import app.promotion.detail.PromotionDetailListener;
import app.res.StringRes;

import com.torlanix.data.model.promotion.v2.PromotionV2Data;

public final class PromotionInfoClickListener implements View.OnClickListener {

    public final PromotionInfoViewHolder holder;

    public PromotionInfoClickListener(PromotionInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PromoteDetailAdapter.Listener listener = holder.listener;
        PromotionV2Data promotion = holder.promotion;
        // The listener must be a PromotionDetailListener. There is no null check here, so a
        // missing listener throws.
        PromoteDetailController controller = ((PromotionDetailListener) listener).controller;
        FragmentActivity activity = controller.fragment.getActivity();
        boolean isOpenFromShoppingCart = controller.fragment.isOpenFromShoppingCart;
        Bundle bundle = new Bundle();
        // The promotion sits one level down: arguments holds this bundle under the RealArgument
        // key and the cart flag next to it.
        bundle.putParcelable("com.torlanix.promoteinfo.activity.data", promotion);
        Bundle arguments = new Bundle();
        arguments.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument",
                bundle);
        arguments.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.IsOpenFromShoppingCart",
                isOpenFromShoppingCart);
        // The route scheme is read from string resources at click time.
        Route.Builder builder = new Route.Builder(NavigatorResources.resources.getString(StringRes.scheme_promotion_info));
        builder.arguments = arguments;
        builder.build().navigate(activity);
    }
}
