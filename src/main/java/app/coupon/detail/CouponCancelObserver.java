/*
 * Handles the result of a coupon cancel request by updating the detail screen through the
 * presenter held by the callback. On completion it shows a success toast, finishes the hosting
 * activity if there is one, and hides the progress view. On error it shows the error message in a
 * dialog with a dismiss-only button, binds the callback's own callback data back into the view,
 * and hides the progress view.
 */
package app.coupon.detail;

import android.app.Activity;
import android.view.View;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableCompletableObserver;

import com.torlanix.R;
import n5.ToastHelper;
import ui.dialog.DialogUtils;

public final class CouponCancelObserver extends DisposableCompletableObserver {
    public final CouponDetailPresenter.CancelCallback callback;

    public CouponCancelObserver(CouponDetailPresenter.CancelCallback cancelCallback) {
        this.callback = cancelCallback;
    }

    @Override
    public final void onComplete() {
        CouponDetailPresenter presenter = this.callback.presenter;
        CouponDetailView2 view = (CouponDetailView2) presenter.view;
        ToastHelper.showToast(view.getContext(), view.getContext().getString(R.string.cancel_successed));
        Activity activity = view.activity;
        if (activity != null) {
            // finish does not stop this method, so the progress view below is still hidden.
            activity.finish();
        }
        ((CouponDetailView2) presenter.view).progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onError(@NonNull Throwable th) {
        CouponDetailPresenter.CancelCallback cancelCallback = this.callback;
        CouponDetailPresenter presenter = cancelCallback.presenter;
        DialogUtils.showMessageDialog(((CouponDetailView2) presenter.view).getContext(), th.getMessage(), new CouponDialogDismissListener());
        CouponDetailView2 view = (CouponDetailView2) presenter.view;
        view.bindCoupon(cancelCallback.callback);
        view.progressView.setVisibility(View.GONE);
    }
}
