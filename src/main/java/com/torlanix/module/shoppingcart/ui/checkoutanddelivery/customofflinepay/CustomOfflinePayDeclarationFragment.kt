/*
 * Looks up one pay type's declaration rows in the cart held by DataManager and turns each into an
 * image or text model with a divider flag. It hands them to CustomOfflinePayDeclarationAdapter,
 * which puts its hint row above them. The data is read once, when the view is created, and later
 * cart changes are not followed.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.customofflinepay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.registration.ShoppingCartLayouts
import app.shoppingcart.registration.StringResourceIds
import cardswitch.CardSwitchItemModel
import cartdata.DataManager
import com.torlanix.R

/**
 * The declaration of one of the checkout's custom offline pay types (argument [ARG_STATISTICS_TYPE_DEF]):
 * the hint that the shop tells how to pay after the order, then its rows, a picture or a text each.
 */
class CustomOfflinePayDeclarationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ShoppingCartLayouts.custom_offline_pay_declaration_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.title = getString(StringResourceIds.shoppingcart_declaration_title)
        // A missing argument gives null, which then matches only a pay type whose
        // statisticsTypeDef is also null.
        val type = arguments?.getString(ARG_STATISTICS_TYPE_DEF)
        // Any null step in the chain, or no matching pay type, yields an empty list, which leaves
        // only the hint row.
        val rows = DataManager.getInstance().getShoppingCart()?.shoppingCartData?.checkoutType?.displayPayTypeList
            ?.firstOrNull { it.statisticsTypeDef == type }?.customOfflinePayDeclarationList.orEmpty()
        // Each row but the last has a divider below it.
        val items = rows.mapIndexed { index, row ->
            val divider = index < rows.lastIndex
            // A non-empty imageUrl makes an image row, and that row's content is dropped. Missing
            // titles and content become empty strings.
            if (!row.imageUrl.isNullOrEmpty()) CardSwitchItemModel.OfflinePayImageItem(row.title.orEmpty(), row.imageUrl, divider)
            else CardSwitchItemModel.OfflinePayTextItem(row.title.orEmpty(), row.content.orEmpty(), divider)
        }
        view.findViewById<RecyclerView>(R.id.custom_offline_pay_declaration_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CustomOfflinePayDeclarationAdapter(items)
        }
    }

    companion object {
        const val ARG_STATISTICS_TYPE_DEF = "statisticsTypeDef"
    }
}
