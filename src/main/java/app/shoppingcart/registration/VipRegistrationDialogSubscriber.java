/*
 * Shows the shopping cart registration dialog when the VIP member registration setting allows it.
 * The member setting must be enabled, required or optional, and valid; the dialog's title and
 * message depend on the info-security flag, and its one button is handled by a DialogEvent holding
 * the view and member. Request errors are reported and the view is told registration failed.
 */
package app.shoppingcart.registration;

import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.data.model.brivanor.RegistrationSettingMemberData;
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting;
import com.torlanix.brivanor.v2.RegistrationSettingChecker;
import com.torlanix.module.shoppingcart.ui.CartRegistrationView;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.handlers.StringResources;

import reporting.ErrorReporter;
import g5.BaseSubscriber;

import cartui.DialogEvent;

import datasource.VipRegistrationCallback;

public final class VipRegistrationDialogSubscriber extends BaseSubscriber {
   public final VipRegistrationCallback callback;

   public VipRegistrationDialogSubscriber(VipRegistrationCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onError(Throwable e) {
      ErrorReporter.report(e);
      ((CartRegistrationView) this.callback).onRegistrationFailed();
   }

   @Override
   public final void onNext(Object o) {
      RegistrationSettingMemberData data = ((VIPMemberRegistrationSetting) o).getData();
      // A null data payload, or a member that fails any check, shows nothing and leaves the view
      // untouched.
      if (data != null) {
         RegistrationSettingMember member = data.getRegistrationSettingMember();
         CartRegistrationView view = (CartRegistrationView) this.callback;
         if (RegistrationSettingChecker.isRegistrationEnabled(member) && (RegistrationSettingChecker.isRegistrationRequired(member) || RegistrationSettingChecker.isRegistrationOptional(member)) && RegistrationSettingChecker.isRegistrationValid(member)) {
            // Boolean.TRUE.equals treats a null flag as false, so a missing value selects the
            // plain registration texts.
            boolean infoSecurityEnabled = Boolean.TRUE.equals(member.isInfoSecurityEnable());
            int titleRes;
            if (infoSecurityEnabled) {
               titleRes = StringResources.brivanor_setting_registration_shopping_cart_popup_title;
            } else {
               titleRes = StringResources.registration_setting_shopping_cart_dialog_title;
            }

            int messageRes;
            if (infoSecurityEnabled) {
               messageRes = StringResources.brivanor_setting_registration_shopping_cart_popup_msg;
            } else {
               messageRes = StringResources.registration_setting_shopping_cart_dialog_subtitle;
            }

            ShoppingCartActivity activity = view.activity;
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
            builder.title = activity.getString(titleRes);
            builder.setMessage(messageRes);
            // The DialogEvent gets both the view and the checked member, so the click handler acts
            // on the same setting that passed the checks.
            builder.setPositiveButton(StringResources.registration_setting_shopping_cart_dialog_confirm_button_text, new DialogEvent(view, member));
            // cancelable is set before show, so the flag is already in place when the dialog is
            // built.
            builder.cancelable = false;
            builder.show();
         }
      }

   }
}
