package com.torlanix.fanpage

import android.os.Bundle
import android.view.View
import com.torlanix.base.config.AppConfig
import com.torlanix.web.FanPageWebFragment
import configdata.ModuleName

/**
 * The shop's Facebook fan page, shown in the app: the page of the fan page module's page id. With
 * the argument bundle.ismodifytitle the screen takes the module's title.
 */
class FanPageFragment : FanPageWebFragment() {

    override val pageUrl: String
        get() = "https://www.facebook.com/" + AppConfig.getModuleSetting(ModuleName.FacebookPage)?.pageId.orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments?.getBoolean("bundle.ismodifytitle") == true) {
            activity?.title = AppConfig.getModuleTitle(ModuleName.FacebookPage)
        }
    }
}
