/*
 * Receives the registration toggle result and, only when it is true, starts a second request for
 * the VIP member registration setting with the same settingId, whose result goes to a
 * VipRegistrationDialogSubscriber for the same view. Errors are logged to analytics and reported
 * to the view as a failed registration.
 */
package app.shoppingcart.registration;

import com.torlanix.module.shoppingcart.ui.CartRegistrationView;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.handlers.FlowableComposer;

import util.CompositeDisposableHelper;
import g5.BaseSubscriber;

import io.reactivex.disposables.Disposable;

import utils.AnalyticsTracker;

import datasource.VipRegistrationCallback;

public final class RegistrationToggleSubscriber extends BaseSubscriber {
   public final ShoppingCartRemoteSource parent;
   public final int settingId;
   public final CompositeDisposableHelper disposables;
   public final VipRegistrationCallback callback;

   public RegistrationToggleSubscriber(ShoppingCartRemoteSource parent, int settingId, CompositeDisposableHelper disposables, CartRegistrationView view) {
      this.parent = parent;
      this.settingId = settingId;
      this.disposables = disposables;
      this.callback = view;
   }

   @Override
   public final void onError(Throwable e) {
      AnalyticsTracker.Provider.get().logException(e);
      ((CartRegistrationView) this.callback).onRegistrationFailed();
   }

   @Override
   public final void onNext(Object o) {
      // The VIP registration settings are only loaded when the toggle is on
      if ((Boolean) o) {
         Disposable disposable = (Disposable) FlowableComposer.compose(TorlaNixApiClient.instance.api.getVIPMemberItemForRegistrationSetting(this.settingId)).subscribeWith(new VipRegistrationDialogSubscriber(this.callback));
         // The follow-up subscription joins the caller's disposable set, so clearing that set also
         // cancels the nested request.
         this.disposables.add(disposable);
      }

   }
}
