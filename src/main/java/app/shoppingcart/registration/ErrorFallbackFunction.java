package app.shoppingcart.registration;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import utils.AnalyticsTracker;

/**
 * Used as onErrorResumeNext for the toggle request.
 */
public final class ErrorFallbackFunction implements Function {
   // Reports the error and treats the toggle as off
   @Override
   public final Object apply(Object o) throws Exception {
      Throwable e = (Throwable) o;
      AnalyticsTracker.Provider.get().logException(e);
      // Emits a single false, so downstream code sees the toggle as off rather than an error.
      return Flowable.just(Boolean.FALSE);
   }
}
