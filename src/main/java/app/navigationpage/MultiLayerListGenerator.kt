/*
 * Turns SidebarData into the ordered first layer of the multi-layer drawer, and the text function
 * resolves string resources. The sections always come in this order: categories, activities,
 * custom links, then the about section with referee, share and settings. Category and custom link
 * rows carry their child rows as their next layer.
 */
package app.navigationpage

import app.handlers.StringResources
import com.torlanix.R
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.category.SalePageListFragment
import com.torlanix.data.model.category.Category
import com.torlanix.settings.SettingsFragment
import sidebar.SidebarItem
import sidebar2.SidebarData
import sidebarmodel.Content
import sidebarmodel.SnackbarEvent
import sidebarui.ActionPayload
import sidebarui.LinkTarget
import sidebarui.SidebarAction

/**
 * Builds the multi-layer drawer's first layer from the drawer's data: the categories (their
 * sub-categories in the next layers), the activities, the shop's custom links, the referee entry,
 * sharing the app and the settings.
 */
class MultiLayerListGenerator(private val text: (Int) -> String) {

    fun generate(data: SidebarData, isRequireLogin: Boolean, isBindMan: Boolean): List<SidebarItem> = buildList {
        val cms = data.cmsAttributes
        val categories = data.categories.orEmpty()
        // A missing CMS block or switch counts as on (the != false test), so categories show
        // unless switched off. An empty list adds no header.
        if (cms?.categoryMenuSwitch?.isTurnOn != false && categories.isNotEmpty()) {
            add(SidebarItem.SectionItem(text(StringResources.sidebar_section_category)))
            categories.forEach { add(category(it)) }
        }
        val activities = data.activityListData.orEmpty()
        if (cms?.activityMenuSwitch?.isTurnOn != false && activities.isNotEmpty()) {
            // The activity header appears only when the CMS gives a non-blank title. Otherwise the
            // activities follow with no header.
            cms?.activityMenu?.title?.takeIf { it.isNotBlank() }?.let { add(SidebarItem.SectionItem(it)) }
            activities.forEach {
                add(item(it.activityName, SidebarAction.Internal(ActivityDetailActivity::class.java.name, mapOf("activityId" to it.activityId.toInt()))))
            }
        }
        val links = cms?.customLinkListMenu?.customSideBarFirstLevel.orEmpty()
        // Unlike categories and activities, custom links need the switch to be explicitly on, so a
        // null CMS hides them.
        if (cms?.customLinkListMenuSwitch?.isTurnOn == true && links.isNotEmpty()) {
            // The !! holds here, because the links list is non-empty only when customLinkListMenu
            // is non-null.
            add(SidebarItem.SectionItem(cms.customLinkListMenu!!.title.text))
            links.forEach { link ->
                val children = link.customSideBarSecondLevel.orEmpty().map { item(it.title, SidebarAction.Link(LinkTarget(it.url.orEmpty()))) }
                add(item(link.title, SidebarAction.Link(LinkTarget(link.url.orEmpty())), children))
            }
        }
        // The about section is always added, even when every section above is empty.
        add(SidebarItem.SectionItem(text(StringResources.sidebar_section_about)))
        if (data.refereeEnabled == true) {
            add(item(text(R.string.multi_layer_referee), SidebarAction.Custom(ActionPayload.Referee(isRequireLogin, isBindMan))))
        }
        add(item(text(StringResources.sidebar_badges_qrcode), SidebarAction.Custom(ActionPayload.ShareApp), canBePreSelected = false))
        add(item(text(StringResources.sidebar_item_settings), SidebarAction.Internal(SettingsFragment::class.java.name)))
    }

    /**
     * Builds rows recursively: a category with two sub-categories yields a row whose Content holds
     * two rows, each with its own children.
     */
    private fun category(category: Category): SidebarItem.NormalItem = item(
        category.name,
        SidebarAction.Internal(SalePageListFragment::class.java.name, mapOf(SalePageListFragment.CATEGORY_ID to category.categoryId)),
        category.childList.orEmpty().map(::category),
    )

    /**
     * Every row gets an analytics event in the side_bar_nav_menu category, labelled with its
     * title.
     */
    private fun item(
        title: String,
        action: SidebarAction,
        children: List<SidebarItem> = emptyList(),
        canBePreSelected: Boolean = true,
    ) = SidebarItem.NormalItem(title, action, Content(children), canBePreSelected, analyticsInfo = SnackbarEvent(ANALYTICS_CATEGORY, title))

    companion object {
        const val ANALYTICS_CATEGORY = "side_bar_nav_menu"
    }
}
