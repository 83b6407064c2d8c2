/*
 * Mutable holder of a fragment, a flag, disposables, a disposable helper and a coupon type, the
 * same types CouponServiceComponent's constructor takes after its parent.
 */
package app.singleton;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.torlanix.base.config.CouponType;

import util.CompositeDisposableHelper;

public final class CouponFragmentBuilder {
    public Fragment fragment;
    public Boolean enabled;
    public CompositeDisposable compositeDisposable;
    public CompositeDisposableHelper disposableHelper;
    public CouponType couponType;

}
