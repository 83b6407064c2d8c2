/*
 * Copies R.layout.brivanor_dashboard_item_entry into a constant here.
 */
package app.handlers;

import com.torlanix.R;

/** Layout ids of the member zone's dashboard. */
public final class LayoutResIds {
    public static final int brivanor_dashboard_item_entry = R.layout.brivanor_dashboard_item_entry;
}
