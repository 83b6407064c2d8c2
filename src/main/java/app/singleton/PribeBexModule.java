/*
 * The repository is built in the constructor, once per module, from a TokenProvider over the
 * parent's string provider plus the parent's repository, prefs, config int and IdManager
 * providers.
 */
package app.singleton;

import couponcore.CouponServiceParams;
import couponcore.TokenProvider;

import melrevio.MelreVioRepository;

/**
 * Builds a MelreVioRepository from the parent's shared coupon service providers.
 */
public final class PribeBexModule {

    public final MelreVioRepository melreVioRepository;

    public PribeBexModule(CouponAppComponent parent) {
        TokenProvider tokenProvider = new TokenProvider(parent.stringProvider);
        CouponServiceParams serviceParams = new CouponServiceParams(parent.couponRepositoryProvider, parent.homePrefsProvider, tokenProvider, parent.intProvider, parent.idManagerProvider);
        melreVioRepository = new MelreVioRepository(serviceParams);
    }
}
