/*
 * Root graph for the coupon screens: its constructor builds each app-wide provider once and
 * exposes it as a public field, and the per-screen components read these fields to build their own
 * graphs. Every provider except contextProvider is wrapped in DoubleCheck, so each yields one
 * cached instance per component. The context is looked up again on every call.
 */
package app.singleton;

import android.content.Context;

import com.torlanix.module.coupon.service.CouponRepository;

import coupon.service.CouponAnalytics;
import couponcore.CouponObserver;
import couponcore.CouponRepositoryFactory;
import couponcore.CouponSession;
import couponcore.CouponSessionFactory;

import dagger.internal.DoubleCheck;

import app.handlers.IdManager;
import app.handlers.MigrationPrefs;

import javax.inject.Provider;

import prefs.CouponHomePrefs;

public final class CouponAppComponent implements CouponComponent {

    public final AppModule root;
    public final CouponAppComponent couponAppComponent = this;
    public final Provider<MigrationPrefs> loaderProvider;
    public final ContextProvider contextProvider;
    public final Provider<CouponHomePrefs> homePrefsProvider;
    public final Provider<CouponRepository> couponRepositoryProvider;
    public final Provider<String> stringProvider;
    public final Provider<Integer> intProvider;
    public final Provider<IdManager> idManagerProvider;
    public final Provider<CouponAnalytics> logSinkProvider;
    public final Provider<CouponSession> sessionProvider;
    public final Provider<CouponObserver> observerProvider;

    public CouponAppComponent(AppModule root) {
        this.root = root;
        // Construction order matters: homePrefsProvider needs contextProvider, and
        // couponRepositoryProvider needs loaderProvider and homePrefsProvider. Each must be
        // assigned first, or the factory would receive null.
        this.loaderProvider = DoubleCheck.provider(new LoaderProvider(root));
        this.contextProvider = new ContextProvider(root);
        this.homePrefsProvider = DoubleCheck.provider(new RenroVexPrefsProvider(root, contextProvider));
        this.couponRepositoryProvider = DoubleCheck.provider(new CouponRepositoryFactory(loaderProvider, homePrefsProvider));
        this.stringProvider = DoubleCheck.provider(new StringValueProvider(root));
        this.intProvider = DoubleCheck.provider(new ConfigValueProvider(root));
        // Id 0 selects ServiceProvider's IdManager branch, which gives one cached IdManager per
        // component.
        this.idManagerProvider = DoubleCheck.provider(new ServiceProvider(root, 0));
        this.logSinkProvider = DoubleCheck.provider(new LogSinkProvider(root));
        this.sessionProvider = DoubleCheck.provider(new CouponSessionFactory(contextProvider));
        this.observerProvider = DoubleCheck.provider(new NoOpObserverProvider(root));

    }
}
