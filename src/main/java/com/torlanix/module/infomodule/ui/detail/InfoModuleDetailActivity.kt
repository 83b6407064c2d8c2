/*
 * Hosts the info module detail screen. It reads the module type, id and title from the launching
 * intent's extras through InfoModuleDetailArgumentProvider, and hands them to
 * `InfoModuleDetailFragmentV2.newInstance` to build the content fragment.
 */
package com.torlanix.module.infomodule.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import navigator.InfoModuleDetailArgumentProvider

open class InfoModuleDetailActivity : NyBaseContentFragmentActivity() {
    override fun createContentFragment(): Fragment {
        val bundle = InfoModuleDetailArgumentProvider().apply {
            // Supplies an empty Bundle when the intent has no extras, so the key lookups below
            // always have a bundle to query.
            this.bundle = intent.extras ?: Bundle()
        }.bundle
        val infoModuleType = bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type")
        // An absent id reads as 0, while an absent type or title reads as null.
        val infoModuleId = bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", 0)
        val title = bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Title")
        return InfoModuleDetailFragmentV2.newInstance(
            infoModuleType,
            infoModuleId,
            title,
        )
    }
}
