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

/** The shop's home: its name above its home page. */
class ShopMainFragmentV2 : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.shop_main_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(CmsResourceIds.shop_main_shop_name).text = AppConfig.shopName
    }
}
