/*
 * Marks the start of a section in the home list, carrying the section key, index and collapsed
 * flag alongside the component. It always names itself from the component name with a fixed
 * prefix.
 */
package shophome.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class SectionHeaderItem extends HomeComponentItem {
    public final boolean collapsed;
    public final int sectionIndex;
    public final String sectionKey;

    public SectionHeaderItem(ShopHomeTemplateComponent shopHomeTemplateComponent, String sectionKey, int sectionIndex, boolean collapsed) {
        super(shopHomeTemplateComponent);
        this.sectionKey = sectionKey;
        this.collapsed = collapsed;
        this.sectionIndex = sectionIndex;
    }

    @Override // shophome.component.HomeComponentItem
    public String getDisplayName() {
        // The ad code the base would prefer is ignored here; a component named Deals gives
        // "SectionHeader_Deals".
        return "SectionHeader_" + this.component.ComponentName;
    }
}
