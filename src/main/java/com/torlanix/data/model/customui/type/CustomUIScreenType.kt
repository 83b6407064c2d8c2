/*
 * The screens whose pages are self-designed; SideBar is the only constant.
 */
package com.torlanix.data.model.customui.type

/** The screens whose pages the shop designs itself. */
enum class CustomUIScreenType {
    SideBar
}
