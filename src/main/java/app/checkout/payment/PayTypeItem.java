/*
 * Mutable wrapper that pairs a displayed payment type with its selection state; it starts
 * unselected, and selectedId stays null until it is assigned.
 */
package app.checkout.payment;

import androidx.annotation.NonNull;

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType;

public final class PayTypeItem {
    public final DisplayPayType displayPayType;
    public Long selectedId;
    public boolean selected = false;

    public PayTypeItem(@NonNull DisplayPayType displayPayType) {
        this.displayPayType = displayPayType;
    }
}
