package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import com.torlanix.base.config.AppConfig
import com.torlanix.cms.CmsPageController
import kotlinx.coroutines.launch
import linking.LinkOpener
import member.FeatureFlags
import member.MemberProfile
import reporting.ErrorReporter
import shopmain.ShopMainRepo

/**
 * The shop's home: its name and introduction over the blocks of its CMS home page; a signed-in
 * member also sees their points in the brand's outer point system, whose page a tap opens.
 */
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
        showMainData(view)
    }

    /** The shop's introduction and, for a member, the brand's outer points; what fails to load stays hidden. */
    private fun showMainData(view: View) {
        val repo = ShopMainRepo()
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { repo.getShopIntroduction() }.onFailure(ErrorReporter::report).getOrNull()?.introduction?.let { text ->
                view.findViewById<TextView>(CmsResourceIds.shop_main_introduction).apply {
                    this.text = text
                    visibility = View.VISIBLE
                }
            }
            if (!FeatureFlags.isLoggedIn()) return@launch
            val link = runCatching { repo.getBrandIdentity(AppConfig.getBrandId()) }.onFailure(ErrorReporter::report).getOrNull()?.OuterUserPoint ?: return@launch
            val name = link.DisplayText?.takeIf { it.isNotEmpty() } ?: return@launch
            val code = MemberProfile(requireContext()).preferences.getString("com.login.member.member.code", null) ?: return@launch
            val points = runCatching { repo.getOuterPoint(code) }.onFailure(ErrorReporter::report).getOrNull()?.Point ?: return@launch
            view.findViewById<TextView>(CmsResourceIds.shop_main_outer_point).apply {
                text = getString(StringResources.shop_main_outer_point, name, points)
                visibility = View.VISIBLE
                setOnClickListener { LinkOpener.open(link.Url, requireContext()) }
            }
        }
    }

    companion object {
        /** The id of the shop's CMS home page. */
        const val HOME_PAGE_ID = "home"
    }
}
