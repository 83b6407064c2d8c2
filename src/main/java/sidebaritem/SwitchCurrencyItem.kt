package sidebaritem

import app.handlers.StringResources

/** The row that opens the currency choice, navigateName. */
class SwitchCurrencyItem(navigateName: String) : SidebarLinkItem(StringResources.sidebar_item_switch_currency, navigateName, null)
