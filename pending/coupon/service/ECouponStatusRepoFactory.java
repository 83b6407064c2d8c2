package coupon.service;

import binding.InstanceFactory;
import inject.InstanceProvider;

public final class ECouponStatusRepoFactory implements InstanceFactory {
    public final InstanceProvider<String> idProvider;

    public ECouponStatusRepoFactory(InstanceProvider<String> idProvider) {
        super();
        this.idProvider = idProvider;
    }

    /**
     * Reads the id on every call and returns a new repository each time.
     */
    @Override
    public final Object get() {
        String id = this.idProvider.get();
        return new ECouponStatusRepo(id);
    }
}
