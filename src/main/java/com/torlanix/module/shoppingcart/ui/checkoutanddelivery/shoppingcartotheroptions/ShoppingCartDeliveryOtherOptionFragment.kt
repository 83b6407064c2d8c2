/*
 * Finds the shipping type named by the argument in the cart held by DataManager, builds a heading
 * plus one row per delivery type, and gives them to DeliveryOtherOptionAdapter. Each delivery type
 * is a gson copy, so the adapter's selection flags change only the copies. Clicks on the confirm
 * button go to FragmentClickListener with this fragment and case 1.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.presenter.FragmentClickListener
import app.shoppingcart.registration.ShoppingCartLayouts
import app.shoppingcart.registration.StringResourceIds
import cartdata.DataManager
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import json.JsonSerializers

/**
 * The other delivery options of one of the cart's shipping types (argument [ARG_SHIPPING_PROFILE_TYPE_DEF]):
 * its delivery types with their fees, the chosen one checked. Confirm (FragmentClickListener case 1)
 * sets the one picked on the cart, which is calculated again, and the page closes.
 */
class ShoppingCartDeliveryOtherOptionFragment : Fragment() {
    /**
     * The shared DataManager, read once when the fragment is constructed.
     */
    val mIShoppingCartDataManager: DataManager = DataManager.getInstance()

    /** The shipping type whose delivery types the page lists. */
    var mDeliveryGroup: DisplayShippingType? = null

    /** Copies of the delivery types, so a pick counts only once confirmed. */
    val mAdapter = DeliveryOtherOptionAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ShoppingCartLayouts.otheroption_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.title = getString(StringResourceIds.shoppingcart_other_options)
        val profile = arguments?.getString(ARG_SHIPPING_PROFILE_TYPE_DEF)
        // This stays null until the view is created. It also stays null when the argument is
        // missing or no shipping type has that profile, and the list is then empty.
        mDeliveryGroup = mIShoppingCartDataManager.getShoppingCart()?.shoppingCartData?.checkoutType?.displayShippingTypeList
            ?.firstOrNull { it.shippingProfileTypeDef == profile }
        // A round trip through JSON builds new DeliveryType objects with the same fields, the
        // selection flag included, so the first checked row matches the cart.
        val gson = JsonSerializers.gson
        // The heading row comes first, titled with the group's displayName. A group without
        // delivery types shows only the heading.
        mAdapter.items = mDeliveryGroup?.let { group ->
            listOf(DeliverySet(null, group.displayName)) +
                group.deliveryTypeList.orEmpty().map { DeliverySet(gson.fromJson(gson.toJson(it), DeliveryType::class.java)) }
        }.orEmpty()
        view.findViewById<RecyclerView>(R.id.other_option_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        view.findViewById<View>(R.id.other_option_confirm).setOnClickListener(FragmentClickListener(this, 1))
    }

    companion object {
        const val ARG_SHIPPING_PROFILE_TYPE_DEF = "shippingProfileTypeDef"
    }
}
