/*
 * A drawer row kind that leads to a screen with arguments; TYPE_LINK sets it apart from section
 * titles, and subclasses fix title, target and arguments.
 */
package sidebaritem

import android.os.Bundle
import androidx.annotation.StringRes

/** A row that opens the screen navigateName with bundle as its arguments. */
open class SidebarLinkItem(title: String, navigateName: String?, bundle: Bundle?) :
    SidebarItem(title, navigateName, bundle) {
    /**
     * The resource id is turned into a String through text(), so both constructors end with the
     * same String-based constructor.
     */
    constructor(@StringRes title: Int, navigateName: String?, bundle: Bundle?) : this(text(title), navigateName, bundle)

    override val viewType: Int
        get() = TYPE_LINK
}
