/*
 * Exposes a label, pay type and selected and enabled flags; selection changes go through
 * withSelected, which returns a PaymentMethodState.
 */
package app.wallet.ui;

import com.payments91app.sdk.wallet.data.paytype.PayType;

/**
 * A selectable payment method.
 */
public interface PaymentMethodState {
    String label();

    PayType paymentType();

    boolean isSelected();

    boolean isEnabled();

    PaymentMethodState withSelected(boolean updatedSelected);
}
