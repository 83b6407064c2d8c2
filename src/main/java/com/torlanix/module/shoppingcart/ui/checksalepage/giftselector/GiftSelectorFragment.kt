/*
 * Keeps the gift choice in a retained ViewModel and rebuilds the checkbox rows from it each time
 * the view is made. The choice is seeded once from the shared cart's promotion. Each tap goes
 * through toggle, which enforces the promotion's count and stock, and then the row's checkbox and
 * the count label are redrawn from the set. Confirming writes the set back onto the cart's
 * promotion object in DataManager and dispatches Calculate. confirm can also be reached through
 * the ViewModel's uiEvent, which is observed for the fragment's whole life.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.shoppingcart.registration.StringResourceIds
import cartdata.DataManager
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.FreeGiftPromotion
import giftselector.GiftSelectorUiEvent
import ui.pages.DialogActionClickListener

/**
 * The cart's gift selector page: the gifts of a promotion the cart reached, of which the member
 * chooses as many as the promotion gives. Confirming with fewer chosen asks first (the count's
 * question, whose confirm comes back as [GiftSelectorUiEvent.DialogConfirmed]); the choice goes
 * on the cart, which the shop calculates again, and the page closes.
 */
class GiftSelectorFragment : ActionBarFragment() {
    /**
     * Outlives view recreation, so choices made before a rotation stay; a non-null promotion also
     * marks that the first selection has been loaded.
     */
    class GiftSelectorViewModel : ViewModel() {
        val uiEvent = MutableLiveData<GiftSelectorUiEvent>()
        /**
         * Insertion-ordered set: an id can be chosen only once, and the list written at confirm
         * keeps the order the gifts were chosen in.
         */
        val selected = linkedSetOf<Long>()
        var promotion: FreeGiftPromotion? = null

        /** Chooses the gift, or takes it back; why it can't be chosen (a message), else null. */
        fun toggle(gift: FreeGiftPromotion.FreeGift): Int? {
            // With no promotion the limit is 0, so every in-stock gift is refused with the
            // max-count message.
            val max = promotion?.giftSelectCount ?: 0
            return when {
                // Removal comes first, so a chosen gift can always be taken back, even when full.
                // Example: giftSelectCount 2 with ids 5 and 7 chosen: tapping 7 removes it and
                // returns null, while tapping an in-stock 9 returns the max-count message.
                selected.remove(gift.giftId) -> null
                gift.isSoldOut -> StringResourceIds.shopping_cart_promotion_gift_selector_alarm_no_stock
                selected.size >= max -> StringResourceIds.shopping_cart_promotion_gift_selector_alarm_max_count
                else -> null.also { selected += gift.giftId }
            }
        }

        /** Whether fewer gifts are chosen than the promotion gives, while some in stock are left. */
        fun hasGiftsLeft(): Boolean {
            // Example: giftSelectCount 3, one gift chosen and another in-stock gift unchosen gives
            // true, so confirm asks first. If every unchosen gift is sold out it gives false and
            // confirm runs at once.
            val promotion = promotion ?: return false
            return selected.size < promotion.giftSelectCount &&
                promotion.giftCandidateList.orEmpty().any { !it.isSoldOut && it.giftId !in selected }
        }
    }

    /**
     * ViewModelProvider(this) scopes it to this fragment, so every view of the page shares the
     * same selection.
     */
    val viewModel: GiftSelectorViewModel by lazy { ViewModelProvider(this)[GiftSelectorViewModel::class.java] }

    /**
     * Read from the arguments on each use; requireArguments throws when the page was built without
     * newInstance, and a missing key reads as 0.
     */
    private val promotionId get() = requireArguments().getLong(ARG_PROMOTION_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle rather than the view's, so the observer is added once
        // and not again with each new view.
        viewModel.uiEvent.observe(this) { if (it == GiftSelectorUiEvent.DialogConfirmed) confirm() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shoppingcart_gift_selector_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Seeds only once per ViewModel: the cart's current choices, less any id no longer among
        // the in-stock candidates.
        if (viewModel.promotion == null) {
            viewModel.promotion = cartPromotion()?.also { promotion ->
                val inStock = promotion.giftCandidateList.orEmpty().filterNot { it.isSoldOut }.map { it.giftId }
                // Example: if the cart chose ids 1 and 4 and 4 is now sold out, only 1 starts
                // checked.
                viewModel.selected += promotion.selectedGiftIdList.orEmpty().filter { it in inStock }
            }
        }
        val promotion = viewModel.promotion
        val gifts = promotion?.giftCandidateList.orEmpty()
        view.findViewById<TextView>(R.id.gift_selector_promotion).text = promotion?.title.orEmpty()
        // The empty view also shows when the promotion is missing, since the candidates then read
        // as an empty list.
        view.findViewById<View>(R.id.gift_selector_empty).visibility = if (gifts.isEmpty()) View.VISIBLE else View.GONE
        val list = view.findViewById<LinearLayout>(R.id.gift_selector_list)
        gifts.forEach { gift ->
            val row = layoutInflater.inflate(R.layout.shoppingcart_gift_selector_item, list, false)
            row.findViewById<View>(R.id.gift_selector_item_sold_out).visibility = if (gift.isSoldOut) View.VISIBLE else View.GONE
            row.findViewById<CheckBox>(R.id.gift_selector_item_check).apply {
                text = getString(R.string.shoppingcart_gift, gift.title, gift.qty)
                isChecked = gift.giftId in viewModel.selected
                // The CheckBox has already flipped itself on click; setting isChecked from the set
                // afterwards undoes a refused choice.
                setOnClickListener {
                    viewModel.toggle(gift)?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
                    isChecked = gift.giftId in viewModel.selected
                    showCount(view)
                }
            }
            list.addView(row)
        }
        showCount(view)
        view.findViewById<View>(R.id.gift_selector_confirm).setOnClickListener {
            // Only a short choice with in-stock gifts left asks first; the dialog's cancel just
            // closes it and keeps the choice.
            if (viewModel.hasGiftsLeft()) {
                AlertDialog.Builder(requireContext())
                    .setTitle(StringResourceIds.shopping_cart_promotion_gift_selector_qty_alarm_title)
                    .setMessage(StringResourceIds.shopping_cart_promotion_gift_selector_qty_alarm_message)
                    .setPositiveButton(StringResourceIds.shopping_cart_promotion_gift_selector_qty_alarm_confirm, DialogActionClickListener(this, 2))
                    .setNegativeButton(StringResourceIds.shopping_cart_promotion_gift_selector_qty_alarm_cancel, null)
                    .show()
            } else {
                confirm()
            }
        }
    }

    /**
     * Looked up afresh in the shared cart on each call; null when there is no cart or the
     * promotion is gone from it.
     */
    private fun cartPromotion(): FreeGiftPromotion? =
        DataManager.getInstance().getShoppingCart()?.shoppingCartData?.freeGiftPromotionList?.firstOrNull { it.promotionId == promotionId }

    private fun showCount(view: View) {
        // Shows the label followed by chosen/limit, e.g. 1/2, or 0/0 when there is no promotion.
        view.findViewById<TextView>(R.id.gift_selector_count).text = getString(StringResourceIds.shopping_cart_promotion_gift_selector_selected_gift_count) +
            " ${viewModel.selected.size}/${viewModel.promotion?.giftSelectCount ?: 0}"
    }

    /** Puts the gifts chosen on the cart and has the shop calculate it; the page closes on its answer. */
    private fun confirm() {
        // Changes the promotion object the cart holds in place; when it is gone nothing is
        // written, but Calculate still runs.
        cartPromotion()?.selectedGiftIdList = viewModel.selected.toList()
        // The answer can arrive after the page is removed, so the page pops only while it is still
        // added.
        DataManager.getInstance().dispatchAction(DataManager.ShoppingCartAction.Calculate, { if (isAdded) parentFragmentManager.popBackStack() })
    }

    companion object {
        private const val ARG_PROMOTION_ID = "promotionId"

        fun newInstance(promotionId: Long) = GiftSelectorFragment().apply { arguments = bundleOf(ARG_PROMOTION_ID to promotionId) }
    }
}
