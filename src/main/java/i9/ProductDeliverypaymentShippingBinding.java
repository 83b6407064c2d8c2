/*
 * Binds a shipping row's views: bind casts the given view to the row's LinearLayout root, and the
 * private constructor looks up the payment icon, title, promotion tag and promotion message by the
 * ids in CmsResourceIds.
 */
package i9;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.handlers.CmsResourceIds;

/** The views of a shipping row of the delivery and payment sheet (layout product_deliverypayment_shipping). */
public final class ProductDeliverypaymentShippingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView paymentImage;
    @NonNull
    public final TextView paymentTitle;
    @NonNull
    public final TextView paymentPromotionTag;
    @NonNull
    public final TextView paymentPromotionMessage;

    private ProductDeliverypaymentShippingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that is not under this root, so the row's layout
        // must hold all four views.
        this.paymentImage = rootView.findViewById(CmsResourceIds.paymentImage);
        this.paymentTitle = rootView.findViewById(CmsResourceIds.paymentTitle);
        this.paymentPromotionTag = rootView.findViewById(CmsResourceIds.paymentPromotionTag);
        this.paymentPromotionMessage = rootView.findViewById(CmsResourceIds.paymentPromotionMessage);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDeliverypaymentShippingBinding bind(@NonNull View view) {
        // The view must be the row's LinearLayout root, or the cast throws ClassCastException.
        return new ProductDeliverypaymentShippingBinding((LinearLayout) view);
    }
}
