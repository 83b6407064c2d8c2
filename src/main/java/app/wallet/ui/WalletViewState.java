/*
 * Abstract state for one card: subclasses supply its CardInfo, default and eligibility flags and a
 * title string.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.payments91app.sdk.wallet.CardInfo;

@StabilityInferred(parameters = 1)
public abstract class WalletViewState {
    public abstract CardInfo getCardInfo();

    public abstract boolean isDefault();

    public abstract boolean isEligible();

    public abstract String getTitle();
}
