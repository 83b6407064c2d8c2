/*
 * Stores the toggle in its own private preference file through PreferenceDelegate; it reads false
 * until something sets it.
 */
package ui.pages

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/** Whether the home page shows the CMS product recommendation block. */
class CmsRecommendationToggle(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.cms.recommendation", Context.MODE_PRIVATE)

    var enabled by PreferenceDelegate(prefs, "com.torlanix.cms.recommendation.enabled", false)
}
