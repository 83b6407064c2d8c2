package sidebaritem

import android.os.Bundle
import app.handlers.StringResources

/** The row of the shop's introduction. */
class AboutShopItem(bundle: Bundle) : SidebarLinkItem(StringResources.sidebar_item_about_shop, "AboutShop", bundle)
