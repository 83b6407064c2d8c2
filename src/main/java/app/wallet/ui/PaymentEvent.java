package app.wallet.ui;

/**
 * Marker interface for wallet payment events.
 */
public interface PaymentEvent {
}
