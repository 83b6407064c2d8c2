/*
 * Base for shop home list entries. It holds one template component and names the entry by the
 * component's ad code, falling back to the component name when ImageUrlHelper.isNullOrEmpty
 * reports that code as such.
 */
package shophome.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import image.ImageUrlHelper;

public abstract class HomeComponentItem {
    public final ShopHomeTemplateComponent component;

    public HomeComponentItem(ShopHomeTemplateComponent shopHomeTemplateComponent) {
        this.component = shopHomeTemplateComponent;
    }

    public String getDisplayName() {
        return ImageUrlHelper.isNullOrEmpty(this.component.AdCode) ? this.component.ComponentName : this.component.AdCode;
    }
}
