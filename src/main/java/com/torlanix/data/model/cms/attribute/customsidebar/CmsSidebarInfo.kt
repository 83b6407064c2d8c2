/*
 * Groups the drawer's CMS settings as nested types; the outer class holds no state itself.
 * Attributes ties each menu to its on switch. The custom links menu nests at most two levels:
 * first-level links each carry an optional url and a list of second-level links, which have no
 * children of their own.
 */
package com.torlanix.data.model.cms.attribute.customsidebar

import com.google.gson.annotations.SerializedName

/** The drawer's settings from the shop's CMS. */
class CmsSidebarInfo {

    /** Which drawer menus are on, and the custom links menu. */
    data class Attributes(
        @SerializedName("categoryMenuSwitch") val categoryMenuSwitch: Switch? = null,
        @SerializedName("activityMenuSwitch") val activityMenuSwitch: Switch? = null,
        @SerializedName("activityMenu") val activityMenu: ActivityMenu? = null,
        @SerializedName("customLinkListMenuSwitch") val customLinkListMenuSwitch: Switch? = null,
        @SerializedName("customLinkListMenu") val customLinkListMenu: CustomLinkListMenu? = null,
    )

    /**
     * isTurnOn is nullable, so a missing value is neither on nor off, and callers decide how null
     * counts.
     */
    data class Switch(@SerializedName("isTurnOn") val isTurnOn: Boolean? = null)

    /** Title and caption of the activities menu. */
    data class ActivityMenu(
        @SerializedName("title") val title: String? = null,
        @SerializedName("caption") val caption: String? = null,
    )

    data class Title(@SerializedName("text") val text: String = "")

    /**
     * title defaults to a Title with empty text, so title.text is non-null whenever the defaults
     * apply.
     */
    data class CustomLinkListMenu(
        @SerializedName("title") val title: Title = Title(),
        @SerializedName("customSideBarFirstLevel") val customSideBarFirstLevel: List<CustomSideBarFirstLevel>? = null,
    )

    /** A custom link of the drawer, with the links under it. */
    data class CustomSideBarFirstLevel(
        @SerializedName("title") val title: String = "",
        @SerializedName("url") val url: String? = null,
        @SerializedName("customSideBarSecondLevel") val customSideBarSecondLevel: List<CustomSideBarSecondLevel>? = null,
    )

    data class CustomSideBarSecondLevel(
        @SerializedName("title") val title: String = "",
        @SerializedName("url") val url: String? = null,
    )
}
