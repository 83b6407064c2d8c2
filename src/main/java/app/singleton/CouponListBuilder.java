/*
 * Mutable holder of the five values CouponListComponent's constructor takes after its parent;
 * activity, listAdapterFactory and configProvider must be non-null there.
 */
package app.singleton;

import android.app.Activity;

import com.torlanix.base.config.CouponType;
import com.torlanix.module.coupon.ui.list.CouponListPresenter;

import util.CompositeDisposableHelper;

public final class CouponListBuilder {
    public Activity activity;
    public CouponListPresenter.CouponListAdapterFactory listAdapterFactory;
    public Boolean enabled;
    public CompositeDisposableHelper loadingProvider;
    public CouponType configProvider;

}
