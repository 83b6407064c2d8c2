package com.torlanix.switchlang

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
 * The language choice page: the shop's languages, the app's one checked. A choice is kept as the
 * user's pick, where the welcome flow reads it, and the app starts again through the welcome page
 * in that language.
 */
class SwitchLangFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val client = LocaleHelper.apiClient
        val languages = LocaleMaps.languageMap(client).entries.toList()
        val list = view.findViewById<ListView>(R.id.drawer_page_list)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, languages.map { it.value })
        languages.indexOfFirst { it.key == client.language() }.takeIf { it >= 0 }?.let { list.setItemChecked(it, true) }
        list.setOnItemClickListener { _, _, position, _ ->
            val tag = languages[position].key
            client.preferences.edit().putString(LocaleApiClient.LANGUAGE_KEY, tag).apply()
            client.setLanguage(tag)
            ShoppingCartRoute.update(requireContext())
            startActivity(Intent(requireContext(), WelcomePageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
