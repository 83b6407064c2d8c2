/*
 * Reacts to the send-to-cart return code: API5101 shows a success toast and refreshes the cart on
 * the view model's activity, API5110 and API5109 show a server message through the view model, and
 * any other code does nothing. Errors are only reported.
 */
package app.shoppingcart.registration;

import com.torlanix.data.model.shoppingcart.v4.SendToCartData;
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import reporting.ErrorReporter;
import g5.BaseSubscriber;

import cartui.BarcodeScannerViewModel;

import app.handlers.StringResources;

import api.ApiReturnCode;
import utils.LayoutInflaterProvider;

import datasource.SendToCartCallback;

public final class SendToCartSubscriber extends BaseSubscriber {
   public final SendToCartCallback callback;

   public SendToCartSubscriber(BarcodeScannerViewModel callback) {
      this.callback = callback;
   }

   @Override
   public final void onError(Throwable e) {
      ErrorReporter.report(e);
   }

   @Override
   public final void onNext(Object o) {
      SendToCartReturnCode code = (SendToCartReturnCode) o;
      String returnCode = code.getReturnCode();
      // Codes are compared with the enum constant names, so the server string must match a
      // constant name exactly, case included.
      if (returnCode.equals(ApiReturnCode.API5101.name())) {
         // The cast relies on the callback being a BarcodeScannerViewModel, which the
         // constructor's parameter type ensures.
         ShoppingCartActivity activity = ((BarcodeScannerViewModel) this.callback).activity;
         LayoutInflaterProvider.showToast(activity.getBaseContext(), activity.getString(StringResources.add_cart_success));
         activity.refreshCart();
      } else if (returnCode.equals(ApiReturnCode.API5110.name())) {
         // Several items: the overall message; a single item: its own message
         String message;
         if (code.getData().size() > 1) {
            message = code.getMessage();
         } else {
            message = ((SendToCartData) code.getData().get(0)).getMessage();
         }

         ((BarcodeScannerViewModel) this.callback).showMessage(message);
      } else if (returnCode.equals(ApiReturnCode.API5109.name())) {
         String message = code.getMessage();
         ((BarcodeScannerViewModel) this.callback).showMessage(message);
      }

   }
}
