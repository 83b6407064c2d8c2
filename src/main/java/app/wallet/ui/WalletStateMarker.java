package app.wallet.ui;

/**
 * Marker interface.
 */
public interface WalletStateMarker {
}
