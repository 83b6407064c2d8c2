/*
 * ViewModelProvider.Factory that looks up a Provider for the requested class and returns the
 * instance it builds. It first tries an exact key match and then falls back to a bound subclass.
 * Any lookup miss or provider failure surfaces as an IllegalArgumentException.
 */
package app.coupon.offlineuse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import javax.inject.Provider

class CouponOfflineUseVMFactory(
    private val creators: ImmutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var vmFactory = creators[modelClass]

        if (vmFactory == null) {
            // fall back to a creator bound to a subclass of the requested type
            vmFactory = creators.entries
                .firstOrNull { (key, _) -> modelClass.isAssignableFrom(key) }
                ?.value
        }

        if (vmFactory == null) {
            throw IllegalArgumentException("The requested VM not bound")
        }

        // The cast is unchecked because of erasure, so a wrong type shows up at the caller. Any
        // exception thrown by the provider is replaced by the same "not bound" error without its
        // cause.
        return try {
            vmFactory.get() as T
        } catch (e: Exception) {
            throw IllegalArgumentException("The requested VM not bound")
        }
    }
}
