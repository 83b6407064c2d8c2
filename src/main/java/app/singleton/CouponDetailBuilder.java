/*
 * Mutable holder for an activity, two Long ids and a title, with no checks.
 */
package app.singleton;

import android.app.Activity;

public final class CouponDetailBuilder {
    public Activity activity;
    public Long brandId;
    public Long productId;
    public String title;
}
