/*
 * Holds the app context's Resources, read when the object is first used.
 */
package app.navigator

import android.content.res.Resources
import com.torlanix.base.config.AppConfig

/** The app's resources, where the navigator reads the route names of its schemes. */
object NavigatorResources {
    @JvmField
    val resources: Resources = AppConfig.context.resources
}
