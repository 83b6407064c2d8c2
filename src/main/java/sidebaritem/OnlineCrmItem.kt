package sidebaritem

import app.handlers.StringResources

/** The row of the shop's online customer service. */
class OnlineCrmItem : SidebarLinkItem(StringResources.sidebar_item_online_crm, "OnlineCrm", null)
