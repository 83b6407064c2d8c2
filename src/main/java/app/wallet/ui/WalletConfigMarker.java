package app.wallet.ui;

/**
 * Marker interface for wallet config models.
 */
public interface WalletConfigMarker {
}
