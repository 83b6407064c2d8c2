/*
 * Builds a coupon list screen as a fragment: onCreate reads the coupon type from the arguments,
 * assembles a per-fragment service component and takes an adapter, a redeem presenter, a list
 * presenter and a list view from it. onCreateView wires those together and adds the list view to
 * the inflated layout's outer container, and onDestroyView takes it out again so the same view can
 * be added when the view is recreated. onResume logs the screen and asks the list presenter to
 * load, onStop clears the shared disposables helper, and onDestroy clears the list presenter's own
 * disposables.
 */
package com.torlanix.module.coupon.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

import com.torlanix.base.config.CouponType;
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;

import couponlist.ProductListLayout;
import couponlist.ProductListPresenter;

import coupon.main.CouponMainViewModel;
import com.torlanix.module.coupon.ui.store.CouponTabNavigator;
import salepage.filter.FilterActionClickListener;

import couponredeem.CouponAdapter;
import app.coupon.redeem.CouponCodeRedeemPresenter;

import couponres.CouponIds;
import couponres.CouponLayouts;

import app.singleton.CouponAppComponent;
import app.singleton.CouponFragmentBuilder;
import app.singleton.CouponServiceComponent;
import app.singleton.ServiceHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import util.CompositeDisposableHelper;

import tracking.ContentDescriptionStrings;

public class MyCouponFragment extends RetrofitActionBarFragment implements CouponTabNavigator {

	public CouponAdapter couponAdapter;
	public ProductListPresenter pointPresenter;

	public final CompositeDisposableHelper disposables = new CompositeDisposableHelper();

	public ProductListLayout couponView;
	public CouponCodeRedeemPresenter couponPresenter;
	public LinearLayout mOuterLinearLayout;
	public CouponType couponType;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with a serialized CouponType under this key: a missing
		// argument bundle fails on this line, and a missing type fails at the requireNonNull
		// below.
		couponType = (CouponType) getArguments().getSerializable("com.torlanix.module.coupon.ui.my.coupon.type");

		// Fill the fragment-scoped component builder and check that every part is set
		final CouponAppComponent couponAppComponent = ((CouponAppComponent) ServiceHolder.component).couponAppComponent;
		final CouponFragmentBuilder builder = new CouponFragmentBuilder();
		builder.fragment = this;
		builder.disposableHelper = disposables;
		// This new CompositeDisposable is separate from the disposables helper: it goes to the
		// component and to the list presenter below, while the helper goes to the redeem presenter
		// and is cleared in onStop.
		builder.compositeDisposable = new CompositeDisposable();
		builder.enabled = Boolean.FALSE;
		builder.couponType = Objects.requireNonNull(couponType);
		Preconditions.checkBuilderRequirement(builder.fragment, Fragment.class);
		Preconditions.checkBuilderRequirement(builder.enabled, Boolean.class);
		Preconditions.checkBuilderRequirement(builder.disposableHelper, CompositeDisposableHelper.class);
		Preconditions.checkBuilderRequirement(builder.compositeDisposable, CompositeDisposable.class);
		Preconditions.checkBuilderRequirement(builder.couponType, CouponType.class);
		final CouponServiceComponent couponServiceComponent = new CouponServiceComponent(
				couponAppComponent,
				builder.fragment,
				builder.enabled,
				builder.disposableHelper,
				builder.compositeDisposable,
				builder.couponType);

		couponAdapter = couponServiceComponent.couponAdapterProvider.get();

		couponPresenter = new CouponCodeRedeemPresenter(
				couponServiceComponent.getCouponService(),
				couponServiceComponent.couponAdapterProvider.get(),
				disposables,
				false,
				couponAppComponent.sessionProvider.get(),
				couponAppComponent.couponRepositoryProvider.get());

		final CompositeDisposable compositeDisposable = builder.compositeDisposable;
		pointPresenter = new ProductListPresenter(couponAppComponent.couponRepositoryProvider.get(),
				couponServiceComponent.productListLayoutProvider.get(),
				compositeDisposable,
				couponType,
				couponServiceComponent.getCouponService());
		// The list view is created once here and outlives each fragment view, because every
		// onCreateView adds this same instance to a freshly inflated layout.
		couponView = couponServiceComponent.productListLayoutProvider.get();
	}

	@Nullable
	@Override
	public final View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(CouponLayouts.my_coupon_layout, container, false);
		LinearLayout.LayoutParams layoutParams;
		// Width fills the outer container and height wraps the list view's content.
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mOuterLinearLayout = v.findViewById(CouponIds.outer_linear_layout);

		couponAdapter.setPresenter(couponPresenter);
		couponView.setEmptyClickListener(new FilterActionClickListener(this, 1));
		couponView.setPresenter(pointPresenter);
		couponView.setupAdapter(couponAdapter);
		// An Android view can have only one parent, so this add works only because onDestroyView
		// removed the list view from the previous layout.
		mOuterLinearLayout.addView(couponView, layoutParams);
		return v;
	}

	/** The coupon screen's view model, shared with its other tabs. */
	@NonNull
	@Override
	public CouponMainViewModel getMainViewModel() {
		return new ViewModelProvider(requireActivity()).get(CouponMainViewModel.class);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		pointPresenter.disposables.clear();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Detaches the retained list view; without this the next onCreateView would add a view
		// that still has a parent and fail.
		mOuterLinearLayout.removeAllViews();
	}

	@Override
	public final void onResume() {
		super.onResume();
		couponView.analytics.trackScreen(couponView.getContext().getString(ContentDescriptionStrings.ga_my_ecoupon));
		// Runs on every resume, so the list reloads each time the fragment comes back to the
		// foreground.
		pointPresenter.load();
	}

	@Override
	public final void onStop() {
		super.onStop();
		disposables.clear();
	}

}
