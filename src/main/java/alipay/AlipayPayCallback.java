/*
 * Implements the Alipay H5 payment callback, and onPayResult does nothing with the result it
 * receives.
 */
package alipay;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;

public final class AlipayPayCallback implements H5PayCallback {
    @Override
    public final void onPayResult(H5PayResultModel result) {
    }
}
