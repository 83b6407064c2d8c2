package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import com.torlanix.base.config.AppConfig
import com.torlanix.cms.CmsPageController

/** The shop's home: its name over the blocks of its CMS home page. */
class ShopMainFragmentV2 : Fragment() {
    /** The home page's blocks; set once the view is there. */
    lateinit var cmsPage: CmsPageController
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.shop_main_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(CmsResourceIds.shop_main_shop_name).text = AppConfig.shopName
        cmsPage = CmsPageController(this, view.findViewById(CmsResourceIds.shop_main_cms_list), HOME_PAGE_ID)
        cmsPage.refresh()
    }

    companion object {
        /** The id of the shop's CMS home page. */
        const val HOME_PAGE_ID = "home"
    }
}
