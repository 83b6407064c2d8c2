/*
 * Dagger factory that reads the owner id from its provider on every get and returns a new
 * ECouponStatusRepo built with it.
 */
package coupon.service;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ECouponStatusRepoFactory implements Factory {
    public final Provider<String> idProvider;

    public ECouponStatusRepoFactory(Provider<String> idProvider) {
        super();
        this.idProvider = idProvider;
    }

    @Override
    public final Object get() {
        String id = this.idProvider.get();
        return new ECouponStatusRepo(id);
    }
}
