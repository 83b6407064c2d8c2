/*
 * Single shared WalletConfigMarker with no state, exposed as INSTANCE for callers that need a
 * config object.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Immutable wallet configuration singleton.
 */
@StabilityInferred(parameters = 1)
public final class StaticWalletConfig implements WalletConfigMarker {
    public static final StaticWalletConfig INSTANCE = new StaticWalletConfig();
}
