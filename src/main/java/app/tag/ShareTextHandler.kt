/*
 * Shows a share message with the given text as its body and the stored share link's title. A null
 * text shows nothing.
 */
package app.tag

import com.torlanix.category.tagcategory.TagCategoryFragment
import sharing.ShareMessage.ShareMessageBuilder

class ShareTextHandler(private val fragment: TagCategoryFragment) : (String?) -> Unit {
    override fun invoke(text: String?) {
        text?.let {
            ShareMessageBuilder().apply {
                body = it
                title = fragment.shareable.title
            }.build().show(fragment.activity)
        }
    }
}
