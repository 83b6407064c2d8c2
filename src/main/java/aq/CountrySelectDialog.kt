/*
 * Fills the country picker's list with the shop's countries in single-choice rows and checks the
 * selected one. It forwards a row tap or the close button to the given listeners.
 */
package aq

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.torlanix.R
import com.torlanix.data.model.login.CountryProfile

/**
 * The country picker's content (view, inflated from login_dialog_select_country): the shop's
 * countries with the selected one checked; a tap hands the country to listener, close to dismissListener.
 */
class CountrySelectDialog(
    view: View,
    countries: List<CountryProfile>,
    selected: CountryProfile,
    dismissListener: View.OnClickListener,
    listener: OnCountrySelectedListener,
) {
    init {
        val list = view.findViewById<ListView>(R.id.login_country_list)
        // Single choice keeps one row checked; checking another row unchecks the last.
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(
            view.context,
            android.R.layout.simple_list_item_single_choice,
            countries.map { "${it.name} +${it.countryCode}" },
        )
        // indexOf compares by equals and gives -1 when selected isn't in countries.
        list.setItemChecked(countries.indexOf(selected), true)
        // The adapter's rows come from countries in the same order, so position indexes countries
        // directly; a country named X with code 81 shows as X +81.
        list.setOnItemClickListener { _, _, position, _ -> listener.onCountryClick(countries[position]) }
        view.findViewById<View>(R.id.login_country_close).setOnClickListener(dismissListener)
    }
}
