/*
 * Row view for one sale-page promotion. bindPromotion fills its title and condition texts from a
 * SalePagePromotionList and installs listeners. Those listeners call updatePromotionType, which
 * reports a tap to a ShippingHintListener together with a promotion type name. Matched and
 * unmatched promotions get different title strings and colours, and an unmatched incompatible
 * promotion shows a question icon whose touch area opens an explanation dialog. The icon,
 * titleText, conditionText and detailLayout fields are assigned outside the constructor and must
 * be set before bindPromotion runs.
 */
package app.shoppingcart.checksalepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.handlers.ColorRes;
import app.helper.PromotionConditionChecker;
import app.shoppingcart.calculate.CalculateType;
import app.shoppingcart.registration.DrawableResourceIds;
import app.shoppingcart.registration.StringResourceIds;

import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageAdapter;

public final class PromotionTagView extends RelativeLayout {
    public View icon;
    public TextView titleText;
    public TextView conditionText;
    public RelativeLayout detailLayout;

    /**
     * Tests the condition type and discount type pair in a fixed order and reports only the first
     * match. A TotalPriceDiscount match is reported under the TotalPrice name. A promotion that
     * matches none of the checks and is not a promotion engine produces no callback.
     */
    public static void updatePromotionType(SalePagePromotionList promotion, CheckSalePageAdapter.ShippingHintListener listener) {
        String promotionConditionTypeDef = promotion.getPromotionConditionTypeDef();
        String promotionConditionDiscountTypeDef = promotion.getPromotionConditionDiscountTypeDef();
        if (PromotionConditionChecker.matchesReachQty(promotionConditionTypeDef, promotionConditionDiscountTypeDef)) {
            listener.onPromotionClick(promotion.getPromotionId(), PromotionTypeDef.ReachQty.name());
        } else if (PromotionConditionChecker.matchesTotalPrice(promotionConditionTypeDef, promotionConditionDiscountTypeDef)) {
            listener.onPromotionClick(promotion.getPromotionId(), PromotionTypeDef.TotalPrice.name());
        } else if (PromotionConditionChecker.matchesTotalQty(promotionConditionTypeDef, promotionConditionDiscountTypeDef)) {
            listener.onPromotionClick(promotion.getPromotionId(), PromotionTypeDef.TotalQty.name());
        } else if (PromotionConditionChecker.matchesTotalPriceDiscount(promotionConditionTypeDef, promotionConditionDiscountTypeDef)) {
            listener.onPromotionClick(promotion.getPromotionId(), PromotionTypeDef.TotalPrice.name());
        } else if (promotion.isPromotionEngine()) {
            listener.onPromotionClick(promotion.getPromotionId(), PromotionTypeDef.PromotionEngine.name());
        }
    }

    /**
     * Both colour getters resolve through the icon's context, so icon must already be set.
     */
    private int getActivityDisableColor() {
        return this.icon.getContext().getResources().getColor(ColorRes.icon_text_shoppingcart_activities_disable);
    }

    private int getActivityEnableColor() {
        return this.icon.getContext().getResources().getColor(ColorRes.icon_text_shoppingcart_activities_enable);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void bindPromotion(boolean isMutuallyExclusivePromotionEnabled, SalePagePromotionList promotion, CheckSalePageAdapter.ShippingHintListener listener) {
        if (promotion.getIsConditionMatched()) {
            this.titleText.setText(this.icon.getContext().getString(StringResourceIds.shoppingcart_activity_match));
            this.titleText.setTextColor(getActivityEnableColor());
            this.conditionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            this.titleText.setText(this.icon.getContext().getString(StringResourceIds.shoppingcart_activity_non_match));
            this.titleText.setTextColor(getActivityDisableColor());
            this.conditionText.setTextColor(getActivityDisableColor());
            // The question icon and its touch listener appear only when mutually exclusive
            // promotions are enabled and the calculate type equals Incompatible's string form,
            // ignoring case.
            if (isMutuallyExclusivePromotionEnabled && CalculateType.Incompatible.toString().equalsIgnoreCase(promotion.getCalculateTypeDef())) {
                this.conditionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResourceIds.question_icon, 0);
                this.conditionText.setOnTouchListener(new SalePageTouchListener(this, promotion, listener));
            } else {
                this.conditionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        this.conditionText.setText(promotion.getTitle());
        // A null redirect flag counts as enabled, so only an explicit false removes the detail
        // click listener.
        if (promotion.getEnabledDetailRedirect() == null || promotion.getEnabledDetailRedirect().booleanValue()) {
            this.detailLayout.setOnClickListener(new SalePageDetailClickListener(this, promotion, listener));
        } else {
            this.detailLayout.setOnClickListener(null);
        }
    }

    public PromotionTagView(Context context) {
        super(context);
    }

}
