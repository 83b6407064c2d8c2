/*
 * A java.util.function.Function that casts its input to AddOnsProduct and converts it with
 * ProductCardEntity.Companion.from; any other input type throws ClassCastException.
 */
package evrezo.listeners;

import com.torlanix.product.data.AddOnsProduct;

import java.util.function.Function;

import app.productcard.ProductCardEntity;

public final class AddOnsProductConverter implements Function {
    @Override
    public final Object apply(Object obj) {
        return ProductCardEntity.Companion.from((AddOnsProduct) obj);
    }
}
