/*
 * Keyed store of T items: restoreState reads a Bundle, getItem returns an item directly, and
 * fetchItem and refreshItem are suspend functions yielding a MultipassLoginResult of
 * ShoppingCartRoute.
 */
package app.wallet.ui;

import android.os.Bundle;

import com.payments91app.sdk.wallet.MultipassLoginResult;

import kotlin.coroutines.Continuation;

/**
 * Save state repository interface to manage state data.
 */
public interface SavedStateRepository<T> {
    void restoreState(Bundle savedStateHandle);

    T getItem(String key);

    Object fetchItem(String key, Continuation<? super MultipassLoginResult<ShoppingCartRoute>> $completion);

    Object refreshItem(String key, Continuation<? super MultipassLoginResult<ShoppingCartRoute>> $completion);
}
