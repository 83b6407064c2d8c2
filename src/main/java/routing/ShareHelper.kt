package routing

import com.torlanix.navigationpage.NavigationPageFragment
import locale.LocaleHelper

object ShareHelper {
    /**
     * Builds the drawer's rows, with the language and currency choices when the shop offers them,
     * and loads the rows its server adds.
     */
    @JvmStatic
    fun configSidebar(fragment: NavigationPageFragment) {
        val locale = LocaleHelper.apiClient
        fragment.sidebarViewModel.buildSidebarItems(locale.isSwitchEnabled(), locale.currencySwitch)
        fragment.sidebarViewModel.fetchSidebarData()
    }
}
