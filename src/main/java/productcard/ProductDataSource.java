/*
 * Declares what ProductCardRepo reads from a screen: card entities by sale page id, how each
 * card's add to cart is reported, membership, collection ids for promotion limits, and the
 * analytics category. getGaCategory falls back to getName, so implementations override it only to
 * report under a different category.
 */
package productcard;

import java.util.ArrayList;
import java.util.Set;

import app.productcard.ProductCardEntity;
import tracking.action.AddToCartMode;

/**
 * The product cards a screen shows, by sale page id, for {@link ProductCardRepo}: their entities,
 * how an add to cart from each is reported, and the screen's analytics category.
 */
public interface ProductDataSource {
    /** The sale page ids of the cards. */
    Set<Integer> getKeys();

    /** Whether the visitor is a member, for the member-only price promotions. */
    boolean isEnabled();

    /** How an add to cart from the card of sale page salePageId is reported. */
    AddToCartMode getPriceInfo(int salePageId);

    ProductCardEntity getEntity(int salePageId);

    /**
     * Puts the card entity for salePageId, so that later getEntity calls for that id return it.
     */
    void putEntity(int salePageId, ProductCardEntity entity);

    /** The member's collection ids, which member-only price promotions are limited to. */
    ArrayList<String> getItems();

    /** The screen's analytics category. */
    String getName();

    /** The category a card's favourite removal is reported under: the screen's. */
    default String getGaCategory() {
        return getName();
    }
}
