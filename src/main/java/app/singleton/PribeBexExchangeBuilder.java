/*
 * Both fields map to the component constructor's activity and disposable-helper parameters, which
 * must be non-null there.
 */
package app.singleton;

import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity;

import util.CompositeDisposableHelper;

/**
 * Holds inputs for a PribeBexExchangeComponent.
 */
public final class PribeBexExchangeBuilder {
    public PribeBexExchangeListActivity activity;
    public CompositeDisposableHelper disposableHelper;
}
