package sidebaritem

import app.handlers.StringResources

/** The row that opens the language choice, navigateName. */
class SwitchLangItem(navigateName: String) : SidebarLinkItem(StringResources.sidebar_item_switch_lang, navigateName, null)
