/*
 * Wraps a private SharedPreferences file that is opened lazily on first use of prefs.
 */
package app.prefs

import android.content.Context

class TemplatePrefs(context: Context) {

    private val prefs by lazy {
        context.getSharedPreferences("com.template.preference", Context.MODE_PRIVATE)
    }

    companion object {
        private var instance: TemplatePrefs? = null
    }
}
