/*
 * Maps each RegistrationSettingToggle to a one-item Flowable of its data for use in a flatMap, and
 * emits false instead when getData throws.
 */
package app.shoppingcart.registration;

import com.torlanix.data.model.brivanor.RegistrationSettingToggle;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class RegistrationToggleMapper implements Function {
   @Override
   public final Object apply(Object o) throws Exception {
      // The cast sits outside the try, so a ClassCastException from a wrong input type is not
      // turned into false.
      RegistrationSettingToggle toggle = (RegistrationSettingToggle) o;

      // Falls back to false when the toggle data can't be read
      Flowable flowable;
      try {
         flowable = Flowable.just(toggle.getData());
      } catch (Exception e) {
         flowable = Flowable.just(Boolean.FALSE);
      }

      return flowable;
   }
}
