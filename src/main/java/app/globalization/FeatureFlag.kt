/*
 * JvmField exposes LocationMember to Java as a static field of FeatureFlag.
 */
package app.globalization

import configdata.FeatureType

/** The shop's features (configdata.FeatureType) as the member binding names them, for AppConfig.isEnabled. */
object FeatureFlag {
    @JvmField
    val LocationMember = FeatureType.LocationMember
}
