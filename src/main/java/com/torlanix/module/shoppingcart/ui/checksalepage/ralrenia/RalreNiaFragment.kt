/*
 * Builds the coupon selector's repository and ViewModel when the view is created and wires the
 * code input, clear and Done controls to listener objects. It then turns each ViewModel LiveData
 * into a list update, a toast, a message, a dialog or closing the page. All observers use the
 * view's lifecycle owner, so they go away with the view and are added again with the next one. The
 * inner adapter draws the CouponItem list in three layouts and sends promo-code removal and coupon
 * choice back to the ViewModel.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.norvabex.ActionClickListener
import app.shoppingcart.registration.ShoppingCartLayouts
import cartapi.ShoppingCartApiDelegate
import cartdata.DataManager
import com.torlanix.R
import couponitems.CouponItem
import ralrenia.ClearInputClickListener
import ralrenia.ClearInputLambda
import ralrenia.CouponSubmitClickListener
import ralrenia.DispatchPromoCodeAction
import ralrenia.HttpErrorLambda
import ralrenia.InvokeClickListener
import ralrenia.RalreNiaRepo
import ralrenia.RalreNiaViewModel
import ralrenia.RalreNiaViewModelFactory
import ralrenia.SearchEditorActionListener
import ralrenia.ShowMessageLambda
import ralrenia.ShowToastLambda
import ralrenia.removePromoCode
import ralrenia.selectCoupon
import ui.dialog.DialogUtils

/**
 * The cart's coupon selector: a code to redeem (an e-coupon's code or a promo code), the promo
 * code applied, and the member's coupons for the cart, usable first; choosing one applies it, Done
 * hands the choices to the checkout.
 */
class RalreNiaFragment : Fragment() {
    /**
     * Assigned in onViewCreated; the adapter's click handlers read it, so nothing may touch it
     * before the view exists.
     */
    lateinit var viewModel: RalreNiaViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ShoppingCartLayouts.shoppingcart_coupon_selector_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Gets the application context, so the repository holds no reference to this fragment's
        // activity.
        val repo = RalreNiaRepo(requireContext().applicationContext, ShoppingCartApiDelegate()).also {
            // Set before the ViewModel is made, because the factory hands this repository to it.
            it.shoppingCartDataManager = DataManager.getInstance()
        }
        // On recreation ViewModelProvider returns the ViewModel already stored for this fragment,
        // so the new repository is used only the first time.
        viewModel = ViewModelProvider(this, RalreNiaViewModelFactory(repo))[RalreNiaViewModel::class.java]
        val input = view.findViewById<EditText>(R.id.coupon_selector_input)
        val submit = view.findViewById<TextView>(R.id.coupon_selector_submit)
        submit.setOnClickListener(CouponSubmitClickListener(input, this))
        input.setOnEditorActionListener(SearchEditorActionListener(submit))
        view.findViewById<View>(R.id.coupon_selector_clear).setOnClickListener(ClearInputClickListener(input, this))
        // Done hands the choices to the checkout, which calculates the cart again, and closes the selector.
        view.findViewById<View>(R.id.coupon_selector_done).setOnClickListener(ActionClickListener(this, 2))
        // A new adapter for each view; its rows come only from the couponListData observer.
        val adapter = CouponAdapter()
        view.findViewById<RecyclerView>(R.id.coupon_selector_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        val owner = viewLifecycleOwner
        // Each emission replaces the whole list; an empty one shows the empty view and a non-empty
        // one hides it.
        viewModel.couponListData.observe(owner) {
            adapter.items = it
            view.findViewById<View>(R.id.coupon_selector_empty).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.loadingData.observe(owner) { view.findViewById<View>(R.id.coupon_selector_loading).visibility = if (it) View.VISIBLE else View.GONE }
        // These handlers are built once per view and capture it, so they draw into the current
        // view only.
        val showToast = ShowToastLambda(this, view)
        val showMessage = ShowMessageLambda(view)
        val logHttpError = HttpErrorLambda(this, view)
        val clearInput = ClearInputLambda(input, this)
        viewModel.messageEvent.observe(owner) { showToast(it) }
        viewModel.errorEvent.observe(owner) { showMessage(it) }
        viewModel.refreshEvent.observe(owner) { logHttpError(it) }
        viewModel.navigateEvent.observe(owner) { clearInput(it) }
        viewModel.dialogEvent.observe(owner) { DialogUtils.showMessageDialog(requireContext(), it.message, InvokeClickListener(it)) }
        viewModel.actionDialogEvent.observe(owner) { DialogUtils.showMessageDialog(requireContext(), it.message, InvokeClickListener(it)) }
        // Closing pops this page off the parent's back stack.
        viewModel.closeEvent.observe(owner) { parentFragmentManager.popBackStack() }
        // Loads the cart (a failure shows its message and goes to the diagnostic log), then the coupons.
        DispatchPromoCodeAction(viewModel)()
    }

    /**
     * Inner, so row clicks can reach the fragment's viewModel.
     */
    private inner class CouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<CouponItem> = emptyList()
            set(value) {
                field = value
                // Rebinds every visible row, because the whole list may have changed.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        /**
         * Three view types: 0 for titles, 1 for the applied promo code and 2 for every coupon
         * kind, which share one layout; onCreateViewHolder maps the same numbers back.
         */
        override fun getItemViewType(position: Int) = when (items[position]) {
            is CouponItem.Title -> 0
            is CouponItem.PromoCode -> 1
            else -> 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = when (viewType) {
                0 -> ShoppingCartLayouts.shoppingcart_coupon_selector_item_title
                1 -> ShoppingCartLayouts.shoppingcart_coupon_selector_promo_code
                else -> ShoppingCartLayouts.shoppingcart_coupon_selector_item_coupon
            }
            // An anonymous holder keeps no view references, so rows look their views up on each
            // bind.
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder.itemView
            // A title row's layout root must be a TextView, or the cast throws. Only the plain
            // Coupon gets a click that selects it.
            when (val item = items[position]) {
                is CouponItem.Title -> (itemView as TextView).text = item.title
                is CouponItem.PromoCode -> {
                    itemView.findViewById<TextView>(R.id.coupon_selector_promo_code).text = item.promoCode
                    itemView.findViewById<TextView>(R.id.coupon_selector_promo_code_amount).text = item.amountDsc
                    itemView.findViewById<View>(R.id.coupon_selector_promo_code_remove).setOnClickListener { viewModel.removePromoCode() }
                }
                is CouponItem.Coupon -> bindCoupon(itemView, item.amountDsc, item.subtitle, item.ruleSubtitle, item.invalidMsg, item.isSelected) {
                    viewModel.selectCoupon(item)
                }
                is CouponItem.ShippingCoupon -> bindCoupon(itemView, item.amountDsc, item.subtitle, item.ruleSubtitle, item.invalidMsg, item.isSelected, null)
                is CouponItem.GiftCoupon -> bindCoupon(itemView, item.amountDsc, item.subtitle, item.ruleSubtitle, item.invalidMsg, item.isSelected, null)
            }
        }

        /** A coupon row; one the cart can't use shows why and can't be chosen. */
        private fun bindCoupon(itemView: View, amount: String, subtitle: String, rule: String, invalidMsg: String, selected: Boolean, onClick: (() -> Unit)?) {
            itemView.findViewById<TextView>(R.id.coupon_selector_amount).text = amount
            itemView.findViewById<TextView>(R.id.coupon_selector_subtitle).text = subtitle
            itemView.findViewById<TextView>(R.id.coupon_selector_rule).text = rule
            // Visibility is set in both directions because holders are recycled; a row reused from
            // an invalid coupon would otherwise keep its message.
            itemView.findViewById<TextView>(R.id.coupon_selector_invalid).apply {
                text = invalidMsg
                visibility = if (invalidMsg.isEmpty()) View.GONE else View.VISIBLE
            }
            itemView.findViewById<View>(R.id.coupon_selector_selected).visibility = if (selected) View.VISIBLE else View.GONE
            // Example: a valid Coupon is enabled. A ShippingCoupon or GiftCoupon passes null and
            // stays disabled even with an empty invalidMsg, and any coupon with a message is
            // disabled.
            itemView.isEnabled = invalidMsg.isEmpty() && onClick != null
            // Clears the listener on disabled rows; otherwise a recycled holder would keep the
            // previous coupon's click.
            itemView.setOnClickListener(if (itemView.isEnabled) View.OnClickListener { onClick?.invoke() } else null)
        }
    }
}
