/*
 * Click handler that acts by type: 0 opens the store detail screen for the detail view's coupon
 * location, and any other value toggles a collapsible chip controller.
 */
package app.coupon.detail

import android.os.Bundle
import android.view.View
import app.chips.collapse.CollapsibleChipController
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import navigator.ActivityNavigator

class OpenStoreClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as CouponDetailView2).run {
                    val location = coupon.location
                    val bundle = Bundle().apply {
                        // The location is passed under the key "o2oStore"; a null location is put
                        // in the bundle as null.
                        putParcelable("o2oStore", location)
                    }

                    val navigator = ActivityNavigator.of(O2OStoreDetailFragment::class.java)
                    navigator.bundle = bundle
                    navigator.navigate(context)
                }
            }

            else -> {
                (target as CollapsibleChipController).run {
                    // Toggles only when an animator exists and is idle; with a null animator the
                    // comparison is null == false, which is false, so a click does nothing.
                    if (animator?.isRunning == false) {
                        toggle()
                    }
                }
            }
        }

    }
}
