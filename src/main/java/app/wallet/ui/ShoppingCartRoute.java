/*
 * SdkResponse subtype with no fields of its own beyond the inherited message.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ShoppingCartRoute extends SdkResponse {
}
