/*
 * Binds one basket sale page into a row showing its image, currency-formatted price, quantity text
 * and SKU property. It wires the row's addButton to remove that entry through
 * BasketSalePageClickListener.
 */
package promotion.basket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.price.PriceFormat;
import app.price.PriceFormatBuilder;
import app.promotion.strings.PromotionStringRes;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;

public final class BasketSalePageViewHolder extends BasketSalePageBaseViewHolder {
    public ImageView addButton;
    public TextView priceText;
    public ImageView productImage;
    public TextView quantityText;
    /**
     * Must be set before the button is tapped, since the click listener reads it and casts it
     * then.
     */
    public BasketLayout.BasketItemListener listener;
    public TextView skuPropertyText;

    @Override
    public final void bind(Object item) {
        Object[] args = new Object[1];
        BasicBasketSalePageList basketSalePage = (BasicBasketSalePageList) item;
        ImageLoader imageLoader = ImageLoader.getInstance(itemView.getContext());
        // 'https:' is prepended with no check, so a null URL yields the text https:null.
        String imageUrl = "https:" + basketSalePage.getSalePageImageUrl();
        imageLoader.load(productImage, imageUrl);
        PriceFormatBuilder priceBuilder = PriceFormat.PriceFormatCompanion.from(basketSalePage.getPrice());
        priceBuilder.withCurrencySymbol = true;
        String priceString = priceBuilder.toString();
        priceText.setText(priceString);
        Context context = itemView.getContext();
        int quantityRes = PromotionStringRes.promotion_basket_item_quantity;
        // The quantity fills the resource's format argument as a string, so 3 becomes "3".
        args[0] = String.valueOf(basketSalePage.getQty());
        String quantityString = context.getString(quantityRes, args);
        quantityText.setText(quantityString);
        skuPropertyText.setText(basketSalePage.getSkuProperty());
        // A new listener on each bind captures the current item, so a recycled holder never
        // removes an item it showed earlier.
        BasketSalePageClickListener clickListener = new BasketSalePageClickListener(this, basketSalePage);
        addButton.setOnClickListener(clickListener);
    }

    public BasketSalePageViewHolder(View itemLayout) {
        super(itemLayout);
    }
}
