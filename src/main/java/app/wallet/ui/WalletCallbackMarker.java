package app.wallet.ui;

/**
 * Marker interface for wallet callbacks.
 */
public interface WalletCallbackMarker {
}
