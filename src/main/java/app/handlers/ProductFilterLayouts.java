/*
 * Re-exports the filter sheet's row layout ids as constants for code in this package.
 */
package app.handlers;

import com.torlanix.R;

/**
 * Layouts of the product filter sheet's rows.
 */
public final class ProductFilterLayouts {
    public static final int product_filter_tag_group_layout = R.layout.product_filter_tag_group_layout;
    public static final int product_filter_price_range_layout = R.layout.product_filter_price_range_layout;
    public static final int product_filter_show_more_group_layout = R.layout.product_filter_show_more_group_layout;

    /**
     * The class holds only constants, and the private constructor keeps it from being
     * instantiated.
     */
    private ProductFilterLayouts() {
    }
}
