/*
 * Mutable holder of the six inputs CouponProductComponent takes after its parent; that constructor
 * takes productId before brandId.
 */
package app.singleton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import util.CompositeDisposableHelper;

public final class CouponProductBuilder {
    public ViewModelStoreOwner viewModelOwner;
    public Long brandId;
    public Long productId;
    public String title;
    public CompositeDisposableHelper loadingProvider;
    public LifecycleOwner lifecycleOwner;
}
