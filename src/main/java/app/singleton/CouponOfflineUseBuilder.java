/*
 * Mutable holder for offline-use activity info and display data; the component needs the activity
 * info to be non-null.
 */
package app.singleton;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

public final class CouponOfflineUseBuilder {
    public CouponOfflineUseActivityInfo activityInfo;
    public CouponOfflineUseDisplayData displayData;

}
