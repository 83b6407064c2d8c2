/*
 * Keeps a link with its intent flags, action and request code, and is made only through create;
 * each navigate call builds a fresh intent from them.
 */
package router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** Opens a link with an intent of [action] and [flags], for a result of [requestCode] where the caller wants one. */
class IntentRouter private constructor(
    private val url: String,
    private val flags: Int,
    private val action: String,
    val requestCode: Int,
) {
    /**
     * startActivity asks for no result, so requestCode plays no part here; null extras add nothing
     * to the intent.
     */
    fun navigate(context: Context, extras: Bundle?) {
        val intent = Intent(action, Uri.parse(url)).addFlags(flags)
        extras?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun create(url: String, flags: Int, action: String, requestCode: Int) = IntentRouter(url, flags, action, requestCode)
    }
}
