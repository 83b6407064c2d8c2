/*
 * Wires up the country list and the close button in the constructor and keeps no references once
 * init ends.
 */
package country

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.torlanix.R
import com.torlanix.data.model.login.CountryProfile

/**
 * Fills the country picker's view (layout login_dialog_select_country): the countries with their
 * calling codes, the selected one checked; a tap picks one, the close button dismisses.
 */
class CountryPickerController(
    view: View,
    countries: List<CountryProfile>,
    selectedCountry: CountryProfile,
    onDismissClickListener: () -> Unit,
    callback: OnCountrySelectedListener,
) {
    init {
        val list = view.findViewById<ListView>(R.id.login_country_list)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_single_choice, countries.map { "${it.name} +${it.countryCode}" })
        // Matching is by id, not by object identity, so a separate copy of the selected country
        // still checks its row.
        list.setItemChecked(countries.indexOfFirst { it.id == selectedCountry.id }, true)
        // position indexes countries directly, because the adapter's rows are built from that list
        // in the same order.
        list.setOnItemClickListener { _, _, position, _ -> callback.onCountrySelected(countries[position]) }
        view.findViewById<View>(R.id.login_country_close).setOnClickListener { onDismissClickListener() }
    }
}
