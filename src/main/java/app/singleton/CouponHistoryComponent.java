/*
 * Per-activity graph for coupon history: the activity and the adapter factory are wrapped as fixed
 * instances and fed to one cached history presenter.
 */
package app.singleton;

import android.app.Activity;

import com.torlanix.module.coupon.ui.history.CouponHistoryPresenter;
import com.torlanix.module.coupon.ui.history.CouponHistoryPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import util.CompositeDisposableHelper;

import javax.inject.Provider;

public final class CouponHistoryComponent {
    public final InstanceFactory activityProvider;
    public final Provider<CouponHistoryPresenter> historyProvider;

    public CouponHistoryComponent(CouponAppComponent parent, Activity activity, CompositeDisposableHelper dataProvider, CouponHistoryPresenter.CouponHistoryAdapterFactory adapterFactory) {
        // Both activity and adapterFactory go through InstanceFactory.create, which throws on
        // null, so neither may be null.
        activityProvider = (InstanceFactory) InstanceFactory.create(activity);
        historyProvider = DoubleCheck.provider(new CouponHistoryPresenterFactory(activityProvider, InstanceFactory.create(adapterFactory)));
    }
}
