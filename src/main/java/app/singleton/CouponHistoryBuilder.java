/*
 * Mutable holder of the activity, adapter factory and disposable helper, the values
 * CouponHistoryComponent's constructor takes after its parent.
 */
package app.singleton;

import android.app.Activity;

import com.torlanix.module.coupon.ui.history.CouponHistoryPresenter;

import util.CompositeDisposableHelper;

public final class CouponHistoryBuilder {
    public Activity activity;
    public CouponHistoryPresenter.CouponHistoryAdapterFactory adapterFactory;
    public CompositeDisposableHelper dataProvider;
}
