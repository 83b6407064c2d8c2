/*
 * Both rows share a title and a visibility flag; the image row holds a picture URL, the text row
 * its content.
 */
package cardswitch

/** A row of a custom offline pay type's declaration: a picture or a text, each with a title and a divider below when visible. */
sealed class CardSwitchItemModel {
    data class OfflinePayImageItem(val title: String, val imageUrl: String, val visible: Boolean) : CardSwitchItemModel()

    data class OfflinePayTextItem(val title: String, val content: String, val visible: Boolean) : CardSwitchItemModel()
}
