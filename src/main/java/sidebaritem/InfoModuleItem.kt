/*
 * Opens the info-module list activity, named by its class name. The tab's enum name and the
 * module's title go in the arguments under the argument provider's keys, and the module's title
 * also serves as the row's title.
 */
package sidebaritem

import android.os.Bundle
import com.torlanix.base.config.AppConfig
import infomodule.InfoModuleTab

/** The row of one of the shop's info modules (articles, albums, videos): opens its list. */
class InfoModuleItem(tab: InfoModuleTab) : SidebarLinkItem(
    AppConfig.getModuleTitle(tab.moduleName),
    "com.torlanix.module.infomodule.ui.list.InfoModuleListActivity",
    Bundle().apply {
        /**
         * The tab travels by its enum name, so the screen must read it back using the same names.
         */
        putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type", tab.name)
        putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle", AppConfig.getModuleTitle(tab.moduleName))
    },
)
