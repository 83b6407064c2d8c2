/*
 * Gathers the string resource ids of the member zone rows' accessibility labels as static int
 * constants. There is one constant per row kind, each named exactly as its resource. A row can
 * take its content description from here without reaching into R, and a renamed resource needs
 * changing in one place.
 */
package cms;

import com.torlanix.R;

/** What a screen reader says of the member zone's link rows. */
public final class ContentDescriptionStrings {
    public static final int content_des_member_zone_item_loyalty_point = R.string.content_des_member_zone_item_loyalty_point;
    public static final int content_des_member_zone_item_redeem_point = R.string.content_des_member_zone_item_redeem_point;
    public static final int content_des_member_zone_item_location_point = R.string.content_des_member_zone_item_location_point;
    public static final int content_des_member_zone_item_info = R.string.content_des_member_zone_item_info;
    public static final int content_des_member_zone_item_question = R.string.content_des_member_zone_item_question;
    public static final int content_des_member_zone_item_qa = R.string.content_des_member_zone_item_qa;
    public static final int content_des_member_zone_item_receiver = R.string.content_des_member_zone_item_receiver;
    public static final int content_des_member_zone_item_invoice = R.string.content_des_member_zone_item_invoice;
    public static final int content_des_member_zone_item_right = R.string.content_des_member_zone_item_right;
    public static final int content_des_member_zone_item_logout = R.string.content_des_member_zone_item_logout;
    public static final int content_des_member_zone_item_password = R.string.content_des_member_zone_item_password;
}
