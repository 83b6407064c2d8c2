/*
 * Re-exports a card layout's resource id so code in this package can reach it through this class.
 */
package app.handlers;

import com.torlanix.R;

/**
 * Layouts of the CMS card list's cards, by resource name.
 */
public final class ProductCardLayouts {
    public static final int product_card_component_grid_list_px = R.layout.product_card_component_grid_list_px;
}
