/*
 * The page kinds of self-designed screens; FrequentlyUsed is the only one.
 */
package com.torlanix.data.model.customui.type

/** The pages of a screen that the shop designs itself. */
enum class CustomUIPageType {
    FrequentlyUsed
}
