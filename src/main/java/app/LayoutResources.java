/*
 * A constant holder that copies four layout ids from R under the same names; its private
 * constructor keeps it from being instantiated.
 */
package app;

import com.torlanix.R;

/**
 * Layout resource ids of the loyalty points page's lists, by resource name.
 */
public final class LayoutResources {
    /**
     * Each field mirrors an R entry by name, so renaming a layout means renaming its field here.
     */
    public static final int view_pull_to_refresh_recycler_view = R.layout.view_pull_to_refresh_recycler_view;
    public static final int member_loyalty_point_transaction_viewholder = R.layout.member_loyalty_point_transaction_viewholder;
    public static final int member_loyalty_point_transaction_footer = R.layout.member_loyalty_point_transaction_footer;
    public static final int member_loyalty_point_expire_date_viewholder = R.layout.member_loyalty_point_expire_date_viewholder;

    private LayoutResources() {
    }
}
