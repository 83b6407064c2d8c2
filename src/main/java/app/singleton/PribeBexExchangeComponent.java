/*
 * Point-exchange graph for one list activity. The activity and the disposable helper become fixed
 * instances, and service params are built from the parent's shared providers. Four cached
 * providers follow: a view model from the activity, params and helper; a loader from that view
 * model; and an adapter and a wallet provider from the activity alone.
 */
package app.singleton;

import com.torlanix.module.coupon.ui.point.PribeBexExchangeAdapter;
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity;

import couponcore.CouponServiceParams;
import couponcore.TokenProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import util.CompositeDisposableHelper;

import javax.inject.Provider;

import pribebex.PribeBexLoader;
import pribebex.PribeBexViewModel;

import pointexchangemodule.PribeBexExchangeAdapterFactory;
import pointexchangemodule.PribeBexLoaderFactory;
import pointexchangemodule.PribeBexViewModelFactory;
import pointexchangemodule.WalletSdkFactory;

import wallet.WalletSdkProvider;

public final class PribeBexExchangeComponent {
    public final InstanceFactory activityProvider;
    public final CouponServiceParams serviceParams;
    public final Provider<PribeBexViewModel> viewModelProvider;
    public final Provider<PribeBexLoader> loaderProvider;
    public final Provider<PribeBexExchangeAdapter> adapterProvider;
    public final Provider<WalletSdkProvider> walletProvider;

    public PribeBexExchangeComponent(CouponAppComponent parent, PribeBexExchangeListActivity activity, CompositeDisposableHelper provider) {
        // create throws on null, so the activity and the helper passed as provider must be
        // non-null.
        activityProvider = (InstanceFactory) InstanceFactory.create(activity);

        TokenProvider stringProvider = new TokenProvider(parent.stringProvider);
        serviceParams = new CouponServiceParams(parent.couponRepositoryProvider, parent.homePrefsProvider, stringProvider, parent.intProvider, parent.idManagerProvider);

        viewModelProvider = DoubleCheck.provider(new PribeBexViewModelFactory(activityProvider, serviceParams, InstanceFactory.create(provider)));
        // viewModelProvider must be assigned first because the loader factory takes it, so the
        // loader reuses the same cached view model.
        loaderProvider = DoubleCheck.provider(new PribeBexLoaderFactory(viewModelProvider, 0));
        this.adapterProvider = DoubleCheck.provider(new PribeBexExchangeAdapterFactory(activityProvider));
        this.walletProvider = DoubleCheck.provider(new WalletSdkFactory(activityProvider));
    }
}
