/*
 * Provides one shared, stateless PaymentEvent instance through the INSTANCE field.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class DefaultPaymentEvent implements PaymentEvent {
    public static final DefaultPaymentEvent INSTANCE = new DefaultPaymentEvent();
}
