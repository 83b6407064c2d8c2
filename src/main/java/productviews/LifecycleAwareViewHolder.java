/*
 * Lets a holder's owner give it the screen's view model store and lifecycle, then report when it
 * attaches and detaches.
 */
package productviews;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

/** A holder whose content follows its screen's lifecycle and is told when it is on screen. */
public interface LifecycleAwareViewHolder {
    void setViewModelStoreOwner(ViewModelStoreOwner owner);

    void setLifecycleOwner(LifecycleOwner owner);

    void onAttached();

    void onDetached();
}
