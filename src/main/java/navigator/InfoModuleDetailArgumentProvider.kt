/*
 * Builds the bundle for an info module's detail page from its type, id and title, or wraps a
 * bundle that is given.
 */
package navigator

import android.os.Bundle

/** The extras of an info module's detail page: its type (Article, Album, Video), id and title. */
class InfoModuleDetailArgumentProvider(var bundle: Bundle = Bundle()) {
    /**
     * Each key is KEY plus a suffix; for example, type goes under KEY + ".Type". A null title is
     * stored as null.
     */
    constructor(type: String, id: Int, title: String?) : this(
        Bundle().apply {
            putString("$KEY.Type", type)
            putInt("$KEY.Id", id)
            putString("$KEY.Title", title)
        },
    )

    private companion object {
        const val KEY = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider"
    }
}
