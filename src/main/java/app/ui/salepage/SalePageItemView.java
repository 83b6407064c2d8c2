/*
 * Row view for a promoted sale page: setData fills the child views from one PromoteSalePageItem,
 * covering stock state, favourite mark, rank badge, image, title and prices. The child views,
 * rankIcons and rankIndex are public fields set from outside, and all must be assigned before
 * setData, since the constructor sets none of them and setData dereferences them. Every branch
 * sets visibility and state both ways, so the view can be rebound to another item.
 */
package app.ui.salepage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import colors.ColorRes;
import helper.PriceTextHelper;
import app.resource.provider.SharedResourceProvider;
import app.handlers.CmsResourceIds;
import app.ui.AnalyticsManager;
import ui.ColorStyle;
import app.ui.DensityUtils;

import com.torlanix.base.config.SoldOutActionType;
import com.torlanix.data.model.promotion.v2.PromoteSalePageList;

import common.ImageLoader;

import promotion.PromoteSalePageItem;

import viewutils.BackgroundUtils;

public final class SalePageItemView extends RelativeLayout
{

    /**
     * Number of rank badges allowed; ranks from 0 to rankIndex - 1 get an icon.
     */
    public int rankIndex;

    public TextView priceText;
    public TextView suggestPriceText;

    public ImageView rankImage;
    /**
     * Read by rank with getDrawable, only for ranks below rankIndex.
     */
    public TypedArray rankIcons;
    public TextView addToCartButton;

    public ImageView productImage;
    public TextView titleText;
    public ImageView favoriteIcon;
    public View favoriteContainer;
    public View soldOutMask;
    public View soldOutLabel;
    public View clickArea;

	public SalePageItemView(Context context)
	{
		super(context);
	}

	public void setData(PromoteSalePageItem item)
    {
        PromoteSalePageList salePage = item.salePage;

        // salePage的 库存

        if(salePage.isSoldOut())
        {
            this.soldOutMask.setVisibility(View.VISIBLE);
            this.soldOutLabel.setVisibility(View.VISIBLE);
            // A sold-out item whose action type matches the back-in-stock alert value, ignoring
            // case, keeps an enabled, themed button; a null action type would throw
            // NullPointerException.
            if(salePage.getSoldOutActionType().equalsIgnoreCase(
                    SoldOutActionType.BACK_IN_STOCK_ALERT.getValue())){
                this.addToCartButton.setEnabled(true);
                AnalyticsManager.getInstance().applyButtonStyle(this.addToCartButton);
            }else {
                this.addToCartButton.setEnabled(false);
                // Disabled look: light grey text and a rounded border, with the border colour
                // returned by the theme manager when given this grey, a colour resource and the
                // regular style name.
                int darkGreyUnableColor = Color.parseColor("#dddddd");
                this.addToCartButton.setTextColor(darkGreyUnableColor);
                GradientDrawable gd = new GradientDrawable();
                // The 1dp border width and 5dp corner radius are converted to pixels for the
                // current display metrics.
                int borderWidthDp = DensityUtils.dpToPx(1f, getResources().getDisplayMetrics());
                AnalyticsManager theme = AnalyticsManager.getInstance();
                gd.setStroke(borderWidthDp, theme.getColor(darkGreyUnableColor, ColorRes.cms_color_black_865, ColorStyle.regularColor.name()));
                gd.setCornerRadius(DensityUtils.dpToPx(5f, getResources().getDisplayMetrics()));
                this.addToCartButton.setBackground(gd);
            }
            // The suggested price turns grey for every sold-out item, whichever action type
            // applies.
            this.suggestPriceText.setTextColor(Color.parseColor("#999999"));
        }else {
            this.soldOutMask.setVisibility(View.GONE);
            this.soldOutLabel.setVisibility(View.GONE);
            this.addToCartButton.setEnabled(true);
            AnalyticsManager.getInstance().applyButtonStyle(this.addToCartButton);
            // In stock: the red is passed to the theme manager, which returns the colour actually
            // applied.
            int redColor = Color.parseColor("#ff5353");
            this.suggestPriceText.setTextColor(
                    AnalyticsManager.getInstance().getThemeColor(redColor)
            );
        }

        // 最爱
        if(item.favorite)
        {
            this.favoriteContainer.setVisibility(View.VISIBLE);
            this.favoriteIcon.setVisibility(View.VISIBLE);
        }else {
            this.favoriteContainer.setVisibility(View.GONE);
            this.favoriteIcon.setVisibility(View.GONE);
        }

        // 熱榜
        if (item.showRank && item.rank >= 0 && item.rank < this.rankIndex)
        {
            this.rankImage.setVisibility(View.VISIBLE);
            this.rankImage.setImageDrawable(this.rankIcons.getDrawable(item.rank));
            // The badge background is the common rank drawable, tinted with the shared
            // sidebar-selected colour.
            BackgroundUtils.setTintedBackground(
                    this.rankImage,
                    CmsResourceIds.bg_common_rank,
                    SharedResourceProvider.getInstance().delegate.getResources().getColor(
                            ColorRes.icon_sidebar_all_selected
                    )
            );
        } else {
            this.rankImage.setVisibility(View.GONE);
        }

        // 圖片
        ImageLoader.from(this.getContext()).load(this.productImage, "https:" + salePage.getSalePageImageUrl());

        this.titleText.setText(salePage.getTitle());

        // Both price views go to PriceTextHelper together with the price and the suggested price.
        PriceTextHelper.setPrices(new PriceTextHelper(this.suggestPriceText, this.priceText), salePage.getPrice(), salePage.getSuggestPrice());

    }
}
