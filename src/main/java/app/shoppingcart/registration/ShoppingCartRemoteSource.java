/*
 * Implements the cart remote data source by starting an API request for each operation and sending
 * its results to a dedicated subscriber: registration toggle, cart preview, phantom member check
 * and send-to-cart. Every method adds the resulting subscription to the caller's
 * CompositeDisposableHelper, so the caller owns cancellation. Only the registration toggle leads
 * to a second, nested request, started by its subscriber.
 */
package app.shoppingcart.registration;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.handlers.FlowableComposer;
import app.prefs.PreferenceStore;
import app.prefs.ShoppingCartPrefs;

import com.torlanix.base.config.AppConfig;
import com.torlanix.module.shoppingcart.ui.CartRegistrationView;
import com.torlanix.retrofit.TorlaNixApiClient;

import util.CompositeDisposableHelper;

import cartui.BarcodeScannerViewModel;
import cartui.ErrorEvent;

import io.reactivex.disposables.Disposable;

import remote.ApiServiceLocator;

import datasource.CartRemoteDataSource;
import datasource.ErrorCallback;
import datasource.PreviewCallback;

public final class ShoppingCartRemoteSource implements CartRemoteDataSource {
   @Override
   public final void checkVipRegistration(int settingId, @NonNull CompositeDisposableHelper disposables, @NonNull CartRegistrationView view) {
      // Order matters: flatMap turns each toggle into true or false, with false when its data
      // can't be read, and onErrorResumeNext after it turns any request or mapping error into a
      // logged false emission, so the subscriber normally receives a Boolean and its onError runs
      // only if the fallback itself fails.
      Disposable disposable = (Disposable) FlowableComposer.compose(TorlaNixApiClient.instance.api.getRegistrationSettingToggle(settingId)).flatMap(new RegistrationToggleMapper()).onErrorResumeNext(new ErrorFallbackFunction()).subscribeWith(new RegistrationToggleSubscriber(this, settingId, disposables, view));
      disposables.add(disposable);
   }

   @Override
   public final void loadPreview(Context context, @NonNull CompositeDisposableHelper disposables, @Nullable PreviewCallback previewCallback, @Nullable ErrorCallback errorCallback) {
      PreferenceStore preferenceStore = new PreferenceStore(context);
      // The preview type is read from shopping cart shared preferences under a fixed key; when
      // nothing is stored, null is passed as the type.
      disposables.add(ApiServiceLocator.buildPreviewRequest(AppConfig.getSiteId(), AppConfig.getApiToken(),
            ((SharedPreferences) ShoppingCartPrefs.Companion.getInstance(context).preferences.getValue())
            .getString("com.torlanix.shareprefs.shopping.cart.current.preview.type", null), preferenceStore.getMemberStatus(), preferenceStore.getDeviceId(), AppConfig.getLanguage())
            .subscribeWith(new PreviewSubscriber(previewCallback, errorCallback)));
   }

   @Override
   public final void checkPhantomMember(@NonNull CompositeDisposableHelper disposables, @NonNull ErrorEvent event) {
      Disposable disposable = (Disposable) FlowableComposer.compose(TorlaNixApiClient.instance.api.getIsPhantomMember()).subscribeWith(new PhantomMemberSubscriber(event));
      disposables.add(disposable);
   }

   @Override
   public final void sendToCart(@NonNull CompositeDisposableHelper disposables, @NonNull BarcodeScannerViewModel callback, @NonNull String json) {
      // The shop id is read from AppConfig on each call rather than stored.
      int shopId = AppConfig.getShopId();
      Disposable disposable = (Disposable) FlowableComposer.compose(TorlaNixApiClient.instance.api.getSendToCart(shopId, json)).subscribeWith(new SendToCartSubscriber(callback));
      disposables.add(disposable);
   }
}
