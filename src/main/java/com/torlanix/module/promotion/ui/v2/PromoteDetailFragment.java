/*
 * Wires up the v2 promotion page. onViewCreated reads the arguments and connects the basket layout
 * to its controller and checkout listener. It then builds the grid adapter around a
 * PromoteDetailController that is given this fragment, and asks that controller to load the
 * promotion. The controller and listener work through the public fields here (views, adapter,
 * basket, selection, disposables), so those fields are state shared between them. The countdown
 * and disposables belong to the view and are stopped in onDestroyView.
 */
package com.torlanix.module.promotion.ui.v2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.promotion.ui.basket.view.BasketLayout;

import app.promotion.detail.PromoteDetailAdapter;
import app.promotion.detail.PromoteDetailController;
import app.promotion.detail.PromotionDetailListener;
import app.promotion.items.SalePageItem;
import app.promotion.res.PromoteIds;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A promotion's page (v2; its id in the arguments, "promotionId"): its name, the time left (or its
 * period), its rules with a link to their details, and its products as a grid; a product opens its
 * product page, and its button puts it in the basket below, whose items go to the cart.
 */
public class PromoteDetailFragment extends Fragment {
    public static final String ARG_PROMOTION_ID = "promotionId";
    public static final String ARG_IS_SHOPPING_CART = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart";

    public final CompositeDisposable disposables = new CompositeDisposable();
    public CountDownTimer countDownTimer;
    public View progressView;
    public View emptyView;
    public SalePageItem selectedSalePage;
    /** Opened from the cart's promotion (its products then lead back to the cart). */
    public boolean isOpenFromShoppingCart;
    public boolean isFromShoppingCart;
    public PromoteDetailAdapter adapter;
    public PromoteBasketController basketController;
    public BasketLayout basketLayout;
    private RecyclerView list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(PromoteIds.promote_v2_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Missing arguments act as an empty bundle, meaning not opened from the cart and promotion
        // id 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        isOpenFromShoppingCart = args.getBoolean(ARG_IS_SHOPPING_CART, false);
        isFromShoppingCart = isOpenFromShoppingCart;
        progressView = view.findViewById(PromoteIds.promote_v2_progress);
        emptyView = view.findViewById(PromoteIds.promote_v2_empty);
        list = view.findViewById(PromoteIds.promote_v2_list);
        basketLayout = view.findViewById(PromoteIds.promote_v2_basket);
        // The listener is set before the controller or any render, so basket rows made later
        // receive it.
        basketLayout.setListener(new PromoteDetailFragment$BasketListener(this));
        basketController = new PromoteBasketController(basketLayout);
        PromoteDetailController controller = new PromoteDetailController(this);
        adapter = new PromoteDetailAdapter(new PromotionDetailListener(controller));
        // The lookup reads adapter, so the adapter must exist before the grid lays out; full-span
        // cells take both columns and others take one.
        GridLayoutManager grid = new GridLayoutManager(requireContext(), 2);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isFullSpan(position) ? 2 : 1;
            }
        });
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        // Loading comes last, after the list and basket are wired.
        controller.load(promotionId(args));
    }

    private static int promotionId(Bundle args) {
        Object id = args.get(ARG_PROMOTION_ID);
        // A Number is used as is (42L gives 42), and anything else is parsed from its text ("42"
        // gives 42, while non-numeric text throws NumberFormatException); a missing id gives 0.
        return id instanceof Number ? ((Number) id).intValue() : id != null ? Integer.parseInt(id.toString()) : 0;
    }

    /** Redraws the countdown every second while the page is shown. */
    public void startCountdown() {
        // Any earlier timer is cancelled, so only one ticks at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With Long.MAX_VALUE as its length, it runs until cancelled, refreshing the list every
        // 1000 ms; onFinish has nothing to do.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                adapter.refresh(list);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /** A product went out of the basket: the product's cell may take it again. */
    public static void handleItemRemoved(PromoteDetailFragment fragment, long salePageId) {
        // Clears the selection only when it is the same sale page; a null selection is left alone.
        if (fragment.selectedSalePage != null && fragment.selectedSalePage.salePageList.getSalePageId() == salePageId) {
            fragment.selectedSalePage = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks and drops pending loads and cart requests before the view goes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        disposables.clear();
        super.onDestroyView();
    }
}
