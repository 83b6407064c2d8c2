/*
 * Copies the payment options' layout ids and member_custom_info_view from R into constants.
 */
package app.handlers;

import com.torlanix.R;

/**
 * Layout resource ids the payment options view inflates, by resource name.
 */
public final class LayoutIds {
    public static final int product_deliverypayment_payment = R.layout.product_deliverypayment_payment;
    public static final int product_deliverypayment_shipping = R.layout.product_deliverypayment_shipping;
    public static final int product_deliverypayment_shipping_oversea = R.layout.product_deliverypayment_shipping_oversea;

    /**
     * The private constructor keeps the class to its constants; the constant declared after it is
     * a member like the rest.
     */
    private LayoutIds() {
    }
    public static final int member_custom_info_view = R.layout.member_custom_info_view;
}
