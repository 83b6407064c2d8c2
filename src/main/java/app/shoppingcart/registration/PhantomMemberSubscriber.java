/*
 * Relays the phantom-member check to the ErrorEvent given at construction: an error calls
 * setState(false, true), a response with Data true calls setState(true, false), and Data false
 * changes nothing.
 */
package app.shoppingcart.registration;

import com.torlanix.data.model.brivanor.PhantomMember;

import g5.BaseSubscriber;

import cartui.ErrorEvent;

import datasource.PhantomMemberCallback;

public final class PhantomMemberSubscriber extends BaseSubscriber {
   public final PhantomMemberCallback callback;

   public PhantomMemberSubscriber(ErrorEvent event) {
      this.callback = event;
   }

   @Override
   public final void onError(Throwable e) {
      e.getMessage();
      ((ErrorEvent) this.callback).setState(false, true);
   }

   @Override
   public final void onNext(Object o) {
      if (((PhantomMember) o).Data) {
         ((ErrorEvent) this.callback).setState(true, false);
      }

   }
}
