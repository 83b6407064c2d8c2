/*
 * Shows a list of point-exchange items in a recycler view, along with the earliest-expiring points
 * and their expiry date, an empty state, and dialogs for confirming an exchange and for load
 * errors. onCreate builds a per-activity component, takes a loader, an adapter and a wallet helper
 * from it, binds the views and sets itself as the loader's holder. onDestroy clears that link
 * again. Each onResume logs the screen and reloads points, and onStop clears the disposables
 * helper that was shared with the component.
 */
package com.torlanix.module.coupon.ui.point;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import dagger.internal.Preconditions;

import com.torlanix.activity.NyBaseDrawerActivity;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.module.coupon.service.CouponService;

import app.handlers.ActivityRegistry;
import app.handlers.StringResources;

import app.vallelor.Coupon2;

import pribebex.BackClickListener;
import pribebex.CompositeDisposableHolder;
import pribebex.PribeBexLoader;
import pribebex.ExchangeItemDecoration;
import pribebex.ExchangePointClickListener;
import pribebex.SwitchClickListener;
import pribebex.ViewClickHandler;

import couponres.CouponIds;
import couponres.CouponLayouts;
import couponres.CouponStrings;

import ui.dialog.DialogUtils;

import formatting.PointFormatter;

import app.singleton.CouponAppComponent;
import app.singleton.PribeBexExchangeBuilder;
import app.singleton.PribeBexExchangeComponent;
import app.singleton.ServiceHolder;

import java.math.BigDecimal;

import loyaltypoint.PermanentValidityChecker;

import util.CompositeDisposableHelper;

import app.time.TimeSpanBuilder;

import tracking.ContentDescriptionStrings;

import app.ui.AnalyticsManager;

import wallet.WalletSdkProvider;

public class PribeBexExchangeListActivity extends NyBaseDrawerActivity implements CompositeDisposableHolder {

	public static final int DEFAULT_VALUE = 0;
	public RecyclerView recyclerView;
	public PribeBexExchangeAdapter exchangeAdapter;
	public ProgressBar progressBar;
	public ConstraintLayout pointBackground;
	public TextView expireDateText;
	public TextView pointsText;
	public TextView totalPointText;
	public LinearLayout emptyLayout;
	public PribeBexLoader exchangePresenter;
	public WalletSdkProvider pageHelper;

	public final CompositeDisposableHelper disposables = new CompositeDisposableHelper();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fill the activity-scoped component builder and check that every part is set
		final CouponAppComponent couponAppComponent = ((CouponAppComponent) ServiceHolder.component).couponAppComponent;
		final PribeBexExchangeBuilder builder = new PribeBexExchangeBuilder();
		builder.activity = this;
		builder.disposableHelper = disposables;
		Preconditions.checkBuilderRequirement(builder.activity, PribeBexExchangeListActivity.class);
		Preconditions.checkBuilderRequirement(builder.disposableHelper, CompositeDisposableHelper.class);
		final PribeBexExchangeComponent pribeBexExchangeComponent = new PribeBexExchangeComponent(
				couponAppComponent,
				builder.activity,
				builder.disposableHelper);

		exchangePresenter = pribeBexExchangeComponent.loaderProvider.get();
		exchangeAdapter = pribeBexExchangeComponent.adapterProvider.get();
		pageHelper = pribeBexExchangeComponent.walletProvider.get();

		setContentView(CouponLayouts.coupon_point_exchange_list);
		ActivityRegistry.register(this, pageHelper.getSdk());
		Toolbar toolbar = findViewById(CouponIds.activity_main_toolbar);
		setSupportActionBar(toolbar);
		setToolbarTitle(getString(CouponStrings.coupon_point_exchange_list_title));

		pointBackground = findViewById(CouponIds.total_member_loyalty_point_background);
		pointsText = findViewById(CouponIds.earliest_expiration_point);
		recyclerView = findViewById(CouponIds.coupon_point_exchange_recyclerview);
		progressBar = findViewById(CouponIds.coupon_point_exchange_progressbar);
		expireDateText = findViewById(CouponIds.earliest_expire_date);
		totalPointText = findViewById(CouponIds.total_member_loyalty_point);
		emptyLayout = findViewById(CouponIds.coupon_point_exchange_empty);

		recyclerView.addItemDecoration(new ExchangeItemDecoration());
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(exchangeAdapter);
		exchangeAdapter.listener = new com.google.android.material.search.l_2(this);

		// Links the loader back to this activity as its holder; onDestroy sets it to null so the
		// loader keeps no reference to a destroyed activity.
		exchangePresenter.holder = this;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		exchangePresenter.holder = null;
	}

	@Override
	public final void showEmptyView() {
		emptyLayout.setVisibility(View.VISIBLE);
		// The empty layout and the list are switched together, so only one of them is visible.
		recyclerView.setVisibility(View.GONE);
		Button button = findViewById(CouponIds.coupon_point_exchange_empty_button);
		AnalyticsManager.getInstance().applyButtonStyle(button);
		button.setOnClickListener(new ViewClickHandler(this, 0));
	}

	@Override
	public final void showEarliestExpireDate(@Nullable TorlanixDate earliestExpireDate) {
		// Handles three cases: null shows the no-expiring-points text, a date the checker marks as
		// permanent shows the permanent-validity text, and any other date is formatted through
		// TimeSpanBuilder into the expire-date string.
		if (earliestExpireDate == null) {
			expireDateText.setText(getString(StringResources.member_loyalty_point_no_expire_point));
		} else if (PermanentValidityChecker.isPermanent(earliestExpireDate)) {
			expireDateText.setText(getString(StringResources.member_loyalty_point_permanent_validity));
		} else {
			expireDateText.setText(getString(StringResources.member_loyalty_point_expire_date,
					new TimeSpanBuilder(earliestExpireDate.getTimeLong()).toString()));
		}
	}

	@Override
	public final void showEarliestExpirationPoint(BigDecimal earliestExpirationPoint) {
		// The argument must be non-null because equals is called on it. BigDecimal.equals also
		// compares scale, so the dash appears only for a zero of scale 0 like BigDecimal.ZERO; a
		// value such as 0.00 takes the else branch and is formatted in the accent colour like any
		// other amount.
		if (earliestExpirationPoint.equals(BigDecimal.ZERO)) {
			pointsText.setText("-");
			pointsText.setTextColor(Color.parseColor("#323232"));
		} else {
			pointsText.setText(PointFormatter.format(earliestExpirationPoint));
			pointsText.setTextColor(AnalyticsManager.getInstance().resolveColor(Color.parseColor("#ff5353")));
		}
	}

	public final void showExchangeDialog(@NonNull Coupon2 coupon, @NonNull CouponService.UseType couponFilter) {
		// The item's exchange cost is cast to int before it becomes text, so the dialog shows it
		// as a whole number without point formatting.
		String exchangePoint = String.valueOf((int) coupon.exchangePoint);
		BigDecimal currentPoint = exchangePresenter.balance;
		// The balance comes from the loader; until the loader has one, this method shows no dialog
		// at all.
		if (currentPoint != null) {
			// The confirmation text takes the formatted balance first and the cost second. OK
			// passes the coupon and filter on to ExchangePointClickListener, and cancel gets a
			// null listener.
			Object[] args = new Object[]{PointFormatter.format(currentPoint), exchangePoint};
			DialogUtils.showDialogWithNegative(this,
					getString(CouponStrings.coupon_point_exchange_list_point_to_exchange, args),
					true,
					getString(CouponStrings.coupon_point_exchange_list_ok),
					new ExchangePointClickListener(this, coupon, couponFilter),
					getString(CouponStrings.coupon_point_exchange_list_cancel),
					null
					);
		}
	}

	public final void showErrorDialog() {
		DialogUtils.showDialogWithNegative(this,
				getString(StringResources.member_loyalty_point_dialog_error),
				true,
				getString(StringResources.member_loyalty_point_dialog_reload_btn),
				new SwitchClickListener(this, 0),
				getString(StringResources.member_loyalty_point_dialog_back_btn),
				new BackClickListener(this)
		);
	}

	@Override
	public final void onResume() {
		super.onResume();
		Analytics.Companion.getInstance().logScreenView(getString(ContentDescriptionStrings.fa_loyaltyPoint_to_ECoupon_list), null, null);
		// Runs after the screen-view log on every resume, so returning to the activity refreshes
		// the points.
		exchangePresenter.loadPoints();
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Clears the helper handed to the component in onCreate, so subscriptions added to it end
		// when the activity stops, and onResume starts a new load.
		disposables.clear();
	}

}
