/*
 * Routes a click to one of two actions chosen by kind. Kind 0 treats target as a PromotionItemView
 * and payload as a SalePageShort, and opens that sale page. Any other kind treats target as a
 * CustomServiceViewHolder and payload as a URL string, which it opens with a VIEW intent. The
 * casts are unchecked, so the caller must pair each kind with a target and payload of the matching
 * types.
 */
package app.ui.salepage

import android.content.Intent
import android.view.View
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.ui.v1.PromotionFragmentHost
import com.torlanix.product.RestrictedProductDialog
import app.externalapp.ExternalApp
import app.customservice.CustomServiceViewHolder
import i5.SalePageNavigator
import kj.IntentRouteBuilder
import app.ui.listeners.PromotionDialogClickListener
import n5.isAppInstalled

class PromotionItemClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // 點擊促銷商品項目
                val view = target as PromotionItemView
                val item = payload as SalePageShort
                // Nothing happens until the view's addShoppingCartListener is set. It must be a
                // PromotionFragmentHost, because the cast supplies the fragment used for
                // navigation and for the dialog.
                view.addShoppingCartListener?.let { listener ->
                    val host = listener as PromotionFragmentHost
                    // A restricted item goes straight to the sale page while restrictedState holds
                    // true or null. Only when it is false is the dialog shown first, with
                    // PromotionDialogClickListener handling the choice.
                    if (!item.isRestricted || RestrictedProductDialog.restrictedState.value != false) {
                        // 前往商品頁
                        SalePageNavigator.create(item.SalePageId, host.fragment.navigationSource)
                            .navigate(host.fragment.activity, null)
                    } else {
                        // 受限商品先顯示確認對話框
                        RestrictedProductDialog.showWithDefaultNegative(
                            RestrictedProductDialog.instance,
                            host.fragment.context!!,
                            PromotionDialogClickListener(0, host, item),
                        )
                    }
                }
            }
            else -> {
                // 未安裝 WhatsApp 時改開商店頁面
                val vh = target as CustomServiceViewHolder
                val url = payload as String
                val targetUrl = if (isAppInstalled(vh.context, ExternalApp.WhatsApp.packageName)) {
                    url
                } else {
                    "market://details?id=" + ExternalApp.WhatsApp.packageName
                }
                // The VIEW action lets either the chat URL or the store link open in whichever app
                // handles it. FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
                IntentRouteBuilder.build(targetUrl, Intent.FLAG_ACTIVITY_NEW_TASK, action = "android.intent.action.VIEW")
                    .navigate(vh.context, null)
            }
        }
    }
}
