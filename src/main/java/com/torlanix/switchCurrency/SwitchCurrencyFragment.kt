package com.torlanix.switchCurrency

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.utils.ShoppingCartRoute
import locale.LocaleApiClient
import locale.LocaleHelper
import locale.LocaleMaps

/**
 * The currency choice page: the shop's currencies, the app's one checked. A choice is kept as the
 * user's pick, where the welcome flow reads it, and the app starts again through the welcome page,
 * which loads that currency's rates.
 */
class SwitchCurrencyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val client = LocaleHelper.apiClient
        val currencies = LocaleMaps.currencyMap(client).entries.toList()
        val list = view.findViewById<ListView>(R.id.drawer_page_list)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, currencies.map { "${it.key} (${it.value})" })
        currencies.indexOfFirst { it.key == client.currency() }.takeIf { it >= 0 }?.let { list.setItemChecked(it, true) }
        list.setOnItemClickListener { _, _, position, _ ->
            val code = currencies[position].key
            client.preferences.edit().putString(LocaleApiClient.CURRENCY_KEY, code).apply()
            client.setCurrency(code)
            ShoppingCartRoute.update(requireContext())
            startActivity(Intent(requireContext(), WelcomePageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
