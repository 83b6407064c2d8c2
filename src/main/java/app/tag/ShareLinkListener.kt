/*
 * On share, builds a link from the selected tags, stores it on the fragment, and asks the view
 * model for a dynamic link that carries UTM parameters for the tag category.
 */
package app.tag

import com.torlanix.category.tagcategory.TagCategoryFragment
import dynamiclink.DynamicLinkParameters
import dynamiclink.UtmParameters
import shareaction.ShareClickListener
import sharing.ShareLink.LinkBuilder

class ShareLinkListener(private val fragment: TagCategoryFragment) : ShareClickListener {
    override fun onShare() {
        // For the tags "shoes" and "red", the title becomes "shoesred" and the query becomes
        // "shoes,red".
        val requireTitle = fragment.selectedTags.joinToString(separator = "")
        val query = fragment.selectedTags.joinToString(separator = ",")
        // ShareTextHandler later reads this builder's title for the share message.
        fragment.shareable = LinkBuilder().apply {
            title = requireTitle
            this.query = query
        }

        val weburl = fragment.shareable.createLink()

        val utmParams = UtmParameters(
            fragment.getString(app.c2cwarehouseproduct.R.string.fa_utm_app_sharing),
            fragment.getString(app.c2cwarehouseproduct.R.string.fa_utm_cpc),
            fragment.getString(app.c2cwarehouseproduct.R.string.fa_tag_category),
        )

        val params = DynamicLinkParameters(weburl, utmParams)
        // The view model creates the short link in its own scope
        fragment.viewModel.createDynamicLink(params)
    }
}
