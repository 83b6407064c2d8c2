/*
 * Implementations report isExternal and carry out their effect in execute, using the given
 * context.
 */
package u4

import android.content.Context

/** What a deep link does when it runs: open an in-app route or something outside the app. */
interface DeepLinkAction {
    val isExternal: Boolean

    fun execute(context: Context)
}
