/*
 * Keeps one shared instance whose isEnabled() reads AppConfig.Flags.isEnabled on every call, so it
 * reflects the current flag rather than a copy.
 */
package com.torlanix.base.config

/** The shop's feature flag switch (feature_setting's isFlagEnabled). */
class FeatureConfig private constructor() {
    fun isEnabled(): Boolean = AppConfig.Flags.isEnabled

    companion object {
        private val instance = FeatureConfig()

        @JvmStatic
        fun getInstance(): FeatureConfig = instance
    }
}
