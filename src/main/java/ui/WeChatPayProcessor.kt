/*
 * Holds the state that the shopping cart's WeChat Pay handlers share: the host activity, the
 * currentUrl last reported by the receiver, and a coroutine scope on the main thread. It builds
 * the receiver, the URL overrider and the request listener, and hands this object to each of them.
 */
package ui

import android.app.Activity
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import kotlin.reflect.full.findAnnotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import model.WeChatPayResult

class WeChatPayProcessor(
    host: ShoppingCartV2Activity,
) {
    val activity: Activity = host
    var currentUrl: String = ""
    internal val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val receiver = WeChatPayReceiver(
        WeChatPayResult::class.findAnnotation<TrackingEvent>(),
        this,
    )
    val urlOverrider = WeChatPayUrlOverrider(this)
    val payFinishRequestListener = WeChatPayRequestListener(this)
}
