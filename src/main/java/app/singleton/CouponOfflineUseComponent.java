/*
 * Offline-use graph. The activity info and the display data become fixed instances, and a repo and
 * a components object are each built once from the parent's context. All four providers go into
 * one use case, which the constructor creates at once.
 */
package app.singleton;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import offlineuse.CouponOfflineUseCase;
import app.coupon.offlineuse.CouponOfflineUseComponents;
import app.coupon.offlineuse.CouponOfflineUseRepo;

import app.factory.ContextClientFactory;
import app.factory.ContextFactory;

public final class CouponOfflineUseComponent {

    public final InstanceFactory infoProvider;
    public final InstanceFactory dataProvider;
    public final Provider<CouponOfflineUseRepo> repoProvider;
    public final Provider<CouponOfflineUseComponents> componentsProvider;
    public final CouponOfflineUseCase useCase;

    public CouponOfflineUseComponent(CouponAppComponent parent, CouponOfflineUseActivityInfo activityInfo, CouponOfflineUseDisplayData displayData) {

        // create throws on null, so activityInfo is required here.
        infoProvider = (InstanceFactory) InstanceFactory.create(activityInfo);
        // display data is optional
        dataProvider = (InstanceFactory) InstanceFactory.createNullable(displayData);
        repoProvider = DoubleCheck.provider(new ContextClientFactory(parent.contextProvider));
        componentsProvider = DoubleCheck.provider(new ContextFactory(parent.contextProvider));
        // The use case receives the providers themselves, not their values, so the repo and the
        // components are made on the first get() it makes.
        useCase = new CouponOfflineUseCase(infoProvider, dataProvider, repoProvider, componentsProvider);
    }
}
