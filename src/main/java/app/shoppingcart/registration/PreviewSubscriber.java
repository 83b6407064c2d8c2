/*
 * Handles the cart preview response: each JSON string is saved to the cart store, parsed, and
 * passed to the preview callback as a ShoppingCartV4, while errors are reported and then passed to
 * the error callback. Either callback may be null, and that step is then skipped.
 */
package app.shoppingcart.registration;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import reporting.ErrorReporter;
import g5.BaseSubscriber;

import json.JsonSerializers;
import services.ServiceLocator;

import errors.ErrorCategory;

import datasource.ErrorCallback;
import datasource.PreviewCallback;

public final class PreviewSubscriber extends BaseSubscriber {
   public final PreviewCallback previewCallback;
   public final ErrorCallback errorCallback;

   public PreviewSubscriber(PreviewCallback previewCallback, ErrorCallback errorCallback) {
      this.previewCallback = previewCallback;
      this.errorCallback = errorCallback;
   }

   @Override
   public final void onError(Throwable e) {
      ErrorReporter.report(e);
      ErrorCallback callback = this.errorCallback;
      if (callback != null) {
         callback.onError(ErrorCategory.Source.ApiServer, "101", e);
      }

   }

   @Override
   public final void onNext(Object o) {
      String result = (String) o;
      // The raw JSON is saved before parsing, so it is stored even when no preview callback is set
      // or the later parse throws.
      ServiceLocator.get().getCartStore().saveCartJson(result);
      JsonElement element = (new JsonParser()).parse(result);
      PreviewCallback callback = this.previewCallback;
      if (callback != null) {
         ShoppingCartV4 cart = (ShoppingCartV4) JsonSerializers.getGson().fromJson(element, ShoppingCartV4.class);
         callback.onResult(cart);
      }

   }
}
