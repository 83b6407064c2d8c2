/*
 * Builds the use-range layout. It adds periods, member tier, limits, usable place, a fixed
 * use-range section, name, description, a notice for coupons not yet collected, and rules, then
 * hides the exchange button area. Unlike the other renderers, it takes its view in the constructor
 * and adds no ticket view or store sections.
 */
package app.coupon.detail;

import android.text.Html;
import android.view.View;

import couponres.R;

public final class CouponDetailUseRangeRenderer implements CouponDetailRenderer {
    public final CouponDetailView2 couponDetailView;

    public CouponDetailUseRangeRenderer(CouponDetailView2 couponDetailView2) {
        this.couponDetailView = couponDetailView2;
    }

    @Override
    public final void render(View view) {
        CouponDetailView2 couponDetailView2 = this.couponDetailView;
        couponDetailView2.hasSection = false;
        couponDetailView2.addExchangePeriodSection();
        this.couponDetailView.addUsePeriod();
        this.couponDetailView.addMemberTierLevel();
        this.couponDetailView.addLimitation();
        this.couponDetailView.addUsablePlace(false);
        String string = this.couponDetailView.getContext().getString(R.string.detail_item_title_use_range);
        // addSection takes the content first and the title second.
        this.couponDetailView.addSection(this.couponDetailView.getContext().getString(R.string.detail_item_content_use_range), string);
        this.couponDetailView.addNameSection();
        this.couponDetailView.addDescriptionSection();
        if (!this.couponDetailView.coupon.isCollected) {
            // The notice text is parsed as HTML; first-download coupons get their own variant.
            CharSequence str = this.couponDetailView.coupon.isFirstDownload() ? Html.fromHtml(this.couponDetailView.getContext().getString(R.string.detail_notice_firstdownload)) : Html.fromHtml(this.couponDetailView.getContext().getString(R.string.detail_notice));
            this.couponDetailView.addSection(str, this.couponDetailView.getContext().getString(R.string.detail_item_title_notice));
        }
        this.couponDetailView.addUseRule();
        this.couponDetailView.exchangeButtonLayout.setVisibility(View.GONE);
        this.couponDetailView.showOnlyChild(view);
    }
}
