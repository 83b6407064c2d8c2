/*
 * A Kotlin Function1 callback that passes an Integer count to the hosting activity's
 * onCountChanged when that activity is a ProductScreenHost, and always returns Unit.
 */
package evrezo.listeners;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.ProductScreenHost;
import com.torlanix.product.firstscreen.EvreZoFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class FirstScreenActivityCallback implements Function1 {
    public final EvreZoFragment fragment;

    public FirstScreenActivityCallback(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity() is null once the fragment is detached; instanceof is false for null, so
        // the count is then dropped without error.
        if (activity instanceof ProductScreenHost) {
            ((ProductScreenHost) activity).onCountChanged(num);
        }
        return Unit.INSTANCE;
    }
}
