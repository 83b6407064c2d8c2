package sidebaritem

import android.os.Bundle
import app.handlers.StringResources

/** The row of the member card of the shop's stores. */
class StoreMemberItem(bundle: Bundle) : SidebarLinkItem(StringResources.sidebar_item_store_member, "StoreMember", bundle)
