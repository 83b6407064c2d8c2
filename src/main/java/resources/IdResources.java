/*
 * Gives the R view ids of a member card row under their resource names, with the fields in
 * alphabetical order.
 */
package resources;

import com.torlanix.R;

/** View ids of a member card row, by resource name. */
public final class IdResources {
    /**
     * barcode_bg and barcode_group, with icon_barcode further down, are the barcode ids.
     */
    public static final int barcode_bg = R.id.barcode_bg;
    public static final int barcode_group = R.id.barcode_group;
    public static final int card_code = R.id.card_code;
    /**
     * The card_ ids: code, container, info area and title, plus member_card_layout and
     * member_small_card further down.
     */
    public static final int card_container = R.id.card_container;
    public static final int card_info_area = R.id.card_info_area;
    public static final int card_title = R.id.card_title;
    public static final int default_card_icon = R.id.default_card_icon;
    public static final int default_card_text = R.id.default_card_text;
    public static final int delete = R.id.delete;
    public static final int icon_barcode = R.id.icon_barcode;
    public static final int member_card_layout = R.id.member_card_layout;
    public static final int member_small_card = R.id.member_small_card;
    /**
     * The point ids: the value, its title, the transfer row's arrow, button and layout, and
     * point_transform_value.
     */
    public static final int point = R.id.point;
    public static final int point_title = R.id.point_title;
    public static final int point_transfer_arrow = R.id.point_transfer_arrow;
    public static final int point_transfer_btn = R.id.point_transfer_btn;
    public static final int point_transfer_layout = R.id.point_transfer_layout;
    public static final int point_transform_value = R.id.point_transform_value;
    /**
     * The stored_value ids: the value, its arrow, button, layout and title.
     */
    public static final int stored_value = R.id.stored_value;
    public static final int stored_value_arrow = R.id.stored_value_arrow;
    public static final int stored_value_btn = R.id.stored_value_btn;
    public static final int stored_value_layout = R.id.stored_value_layout;
    public static final int stored_value_title = R.id.stored_value_title;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private IdResources() {
    }
}
