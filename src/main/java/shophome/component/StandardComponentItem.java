package shophome.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * Relies entirely on the base class to hold the component and choose its display name.
 */
public final class StandardComponentItem extends HomeComponentItem {
    public StandardComponentItem(ShopHomeTemplateComponent shopHomeTemplateComponent) {
        super(shopHomeTemplateComponent);
    }
}
