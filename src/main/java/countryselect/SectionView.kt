/*
 * Builds a LinearLayout holding one button whose taps go through ViewClickHandler. The nested
 * Presenter loads the shop's country profiles on the main scope and keeps them, with the first one
 * as the selected country. It then makes the button clickable again and, if a country was found,
 * navigates to the store list for the shop id.
 */
package countryselect

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.data.model.login.CountryProfile
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import pribebex.ViewClickHandler
import routing.SalePageListArgs

/**
 * A form's section for the store to receive at: its button opens the shop's stores once the
 * countries they are in are loaded and one is selected (the first loaded).
 */
class SectionView(context: Context) : LinearLayout(context) {
    @JvmField val button = Button(context)
    @JvmField val presenter = Presenter(this)

    init {
        addView(button)
        button.setOnClickListener(ViewClickHandler(this, 1))
    }

    /** The shop's stores to receive at. */
    fun openReceivedStoreList() {
        // The store list fragment is named by a class-name string, so renaming that class breaks
        // this route.
        SalePageListArgs.create("com.torlanix.base.router.args.O2OLocationListFragment", O2OLocationListFragmentArgs(AppConfig.getShopId()).toBundle())
            .navigate(context, null)
    }

    /** The shop's countries and the one selected. */
    class Presenter(private val view: SectionView) {
        private var profiles: List<CountryProfile>? = null
        private var selected: CountryProfile? = null

        fun countryProfiles(): List<CountryProfile>? = profiles

        fun selectedProfile(): CountryProfile? = selected

        /** Loads the countries, selects the first and opens its stores; the button takes taps again after. */
        fun fetchCountryProfiles() {
            MainScope().launch {
                // Any failure of the fetch, or null data, leaves profiles null, so no country is
                // selected and no store list opens.
                profiles = runCatching { ApiClientProvider.fetchCountryProfiles(AppConfig.getShopId()).data }.getOrNull()
                selected = profiles?.firstOrNull()
                // The button becomes clickable again whether or not loading succeeded.
                view.button.isClickable = true
                if (selected != null) view.openReceivedStoreList()
            }
        }
    }
}
