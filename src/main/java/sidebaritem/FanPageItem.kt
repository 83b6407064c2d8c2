package sidebaritem

import android.os.Bundle
import com.torlanix.base.config.AppConfig
import configdata.ModuleName

/** The row of the shop's Facebook fan page, opened by navigateName. */
class FanPageItem(navigateName: String, bundle: Bundle) :
    SidebarLinkItem(AppConfig.getModuleTitle(ModuleName.FacebookPage), navigateName, bundle)
