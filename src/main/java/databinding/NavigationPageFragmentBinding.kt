/*
 * Inflates or binds the drawer page, and finds its list and its back-to-top image.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R

/** The views of the drawer's page (layout navigation_page_fragment): its rows and its back-to-top button. */
class NavigationPageFragmentBinding(
    val root: View,
    val recyclerView: RecyclerView,
    val scrollToTopBg: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.navigation_page_fragment, parent, attachToParent))

        @JvmStatic
        fun bind(root: View) = NavigationPageFragmentBinding(
            root,
            root.findViewById(R.id.navigation_page_list),
            root.findViewById(R.id.navigation_page_scroll_to_top),
        )
    }
}
