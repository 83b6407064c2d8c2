package shophome.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * Forwards the component to the base class and changes none of its behaviour, including naming.
 */
public final class ShopComponentItem extends HomeComponentItem {
    public ShopComponentItem(ShopHomeTemplateComponent shopHomeTemplateComponent) {
        super(shopHomeTemplateComponent);
    }
}
