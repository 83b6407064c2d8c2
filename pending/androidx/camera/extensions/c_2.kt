/*
 * Bundles several callback interfaces into one class: field b holds the receiver object, and each
 * override casts b to the type it needs before forwarding the call. Sort clicks invoke b as a
 * function. Future resolving and player-listener events hand b to static helpers. Activity results
 * use field a to pick a branch: with a = 3 they add the returned item to a promotion basket, and
 * otherwise they launch a permission request.
 */
package androidx.camera.extensions

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import announcement.AnnouncementLoader
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppAddToBasketEventData
import java.math.BigDecimal
import promotion2.BasketPromotionListener
import promotion2.PromotionIntents
import sort.SortMode
import sortlistener.SortModeListener
import wallet.WalletSdkController

public class c_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    ListenerSet.Event<Player.Listener>,
    AnnouncementLoader.Callback,
    ActivityResultCallback<Any?>,
    SortModeListener {
    /**
     * Treats b as a one-argument lambda; an instance whose b is anything else throws
     * ClassCastException here.
     */
    override fun onSortModeClick(sortMode: SortMode) =
        (b as (SortMode) -> Unit).invoke(sortMode)

    /**
     * Passes the ExtensionsManager cast from b, along with the completer, to a static helper and
     * returns whatever it yields; the adapter uses that value as its debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        ExtensionsManager.b(b as ExtensionsManager, completer)

    /**
     * Each listener the ListenerSet notifies is forwarded to a static helper on SimpleBasePlayer,
     * together with the State cast from b.
     */
    override fun invoke(listener: Player.Listener) = SimpleBasePlayer.q(b as SimpleBasePlayer.State, listener)

    override fun onActivityResult(result: Any?) {
        // a selects which of the merged result callbacks this instance stands for
        when (a) {
            // Promotion detail branch, where the result is the ActivityResult of a launched
            // screen.
            3 -> {
                val promoDetailFragment = b as PromoteDetailFragment
                val activityResult = result as ActivityResult

                // Cleared before the result code is checked, so the waiting flag resets even when
                // the screen is cancelled.
                promoDetailFragment.isWaitingForResult = false

                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // On API 33 and newer the extra is read through PromotionIntents, while older
                    // versions use the deprecated getParcelableExtra with key "data". Both yield
                    // null when the intent has no data.
                    val intentData: AppAddToBasketEventData? = if (Build.VERSION.SDK_INT >= 33) {
                        activityResult.data?.let { PromotionIntents.getParcelableData(it) as AppAddToBasketEventData? }
                    } else {
                        @Suppress("DEPRECATION")
                        activityResult.data?.getParcelableExtra("data")
                    }
                    // Runs only when the fragment still has a sale page item, which is marked as
                    // added before it is handed to the basket layout.
                    promoDetailFragment.salePageItem?.apply {
                        isAddedToBasket = true
                        // Missing intent data falls back to id 0, quantity 0, empty strings and a
                        // zero price. Each related item quantity is divided by the added quantity
                        // using integer division: qty 6 with quantity 2 gives 3, and qty 5 gives
                        // 2. A null quantity gives 0.
                        promoDetailFragment.getPromotionBasketLayout().addItem(
                            this,
                            intentData?.salePageId ?: 0L,
                            intentData?.quantity ?: 0,
                            intentData?.skuName ?: "",
                            intentData?.price ?: BigDecimal(0),
                            true,
                            intentData?.title ?: "",
                            promoDetailFragment.promotionSource,
                            intentData?.skuId,
                            intentData?.originalPrice,
                            intentData?.stockQuantity,
                            intentData?.relatedItemGroups?.map { group ->
                                RelatedItemGroupEntity(
                                    null,
                                    group.items?.map { item ->
                                        com.torlanix.data.model.promotion.v3.RelatedItem(
                                            item.recipient,
                                            item.itemId,
                                            item.qty,
                                            item.salePageId,
                                            item.skuId,
                                            null,
                                            // related item quantity per unit of the added item
                                            intentData.quantity?.let {
                                                (item.qty ?: 0) / it
                                            } ?: 0
                                        )
                                    },
                                    group.title
                                )
                            },
                            BasketPromotionListener(promoDetailFragment)
                        )
                        // The basket is reloaded after the item is added, using the fragment's
                        // promotion id and source.
                        promoDetailFragment.refreshBasket(promoDetailFragment.promotionId, promoDetailFragment.promotionSource)
                    }
                }
            }

            else -> {
                // Any other value of a: the result is an optional permission string, and a null
                // result launches nothing.
                val walletSdkController = b as WalletSdkController
                val permission = result as String?
                permission?.let {
                    walletSdkController.permissionLauncher.launch(it)
                }
            }
        }

    }
}
