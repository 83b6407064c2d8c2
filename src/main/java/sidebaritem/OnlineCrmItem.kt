package sidebaritem

import app.handlers.StringResources
import com.torlanix.web.LiveChatWebViewActivity

/** The row of the shop's online customer service: it opens the live chat. */
class OnlineCrmItem : SidebarLinkItem(StringResources.sidebar_item_online_crm, LiveChatWebViewActivity::class.java.name, null)
