/*
 * Shows the mask layout while loading is true and hides it otherwise.
 */
package app.brivanor

import android.view.View
import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class MaskVisibilityObserver(private val fragment: BrivaNorChangePasswordFragment) :
    (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // A null value throws here.
        if (value!!) fragment.mMaskLayout.visibility =
            View.VISIBLE else fragment.mMaskLayout.visibility = View.GONE
    }
}
