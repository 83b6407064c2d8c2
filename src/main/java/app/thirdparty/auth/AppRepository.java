/*
 * Holds a process-wide instance that must be assigned before getInstance is called. It fills a
 * coupon detail view stored in presenter with exchange-point, quantity, period, usage, name,
 * description, notice and rule sections, in that order. It then hides that view's button layout
 * and shows only the given child view.
 */
package app.thirdparty.auth;

import android.text.Html;
import android.view.View;

import app.coupon.detail.CouponDetailRenderer;
import app.coupon.detail.CouponDetailView2;

import couponres.CouponStrings;

public final class AppRepository implements CouponDetailRenderer {
    public static AppRepository instance;
    public Object presenter;

    public static AppRepository getInstance() {
        AppRepository repository = instance;
        if (repository != null) {
            return repository;
        }
        // No code here assigns instance, so it must be set elsewhere before the first call, or
        // this exception is thrown.
        throw new IllegalStateException("NyRepo is not init");
    }

    @Override
    public final void render(View view) {
        // presenter must hold a CouponDetailView2 when render runs; otherwise this cast throws
        // ClassCastException.
        CouponDetailView2 detailView = (CouponDetailView2) this.presenter;
        detailView.addExchangePointSection();
        detailView.addQuantityLimitSection();
        detailView.useTakePeriodTitle = false;
        detailView.addExchangePeriodSection();
        detailView.addUsePeriod();
        detailView.addLimitation();
        detailView.addUsablePlace(false);
        String string = detailView.getContext().getString(CouponStrings.detail_item_title_use_range);
        // The use-range title string is fetched first but passed as the second argument, after the
        // content string.
        detailView.addSection(detailView.getContext().getString(CouponStrings.detail_item_content_use_range), string);
        detailView.addNameSection();
        detailView.addDescriptionSection();
        // The notice resource is parsed as HTML, so its markup shows as formatted text rather than
        // raw tags.
        detailView.addSection(Html.fromHtml(detailView.getContext().getString(CouponStrings.detail_notice_pointexchagne)), detailView.getContext().getString(CouponStrings.detail_item_title_notice));
        detailView.addUseRule();
        detailView.buttonLayout.setVisibility(View.GONE);
        // The view passed to render is the one that ends up shown alone.
        detailView.showOnlyChild(view);
    }
}
