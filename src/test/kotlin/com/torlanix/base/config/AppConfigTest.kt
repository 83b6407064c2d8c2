/*
 * Tests AppConfig, an object that reads its settings through a static context. It covers the
 * encrypted shop settings, module switches, remote-config version exclusion and the outer member
 * code. Before each test, setUp gives AppConfig this test's application context and clears
 * ModuleSwitchPrefs' cached instance by reflection. Preferences are written with commit() so
 * values are stored before the next AppConfig read.
 */
package com.torlanix.base.config

import androidx.test.core.app.ApplicationProvider
import configdata.FeatureType
import configdata.ModuleName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {

    @Before
    fun setUp() {
        AppConfig.context = ApplicationProvider.getApplicationContext()
        // The module switches keep the first context they were asked with; an earlier test's is
        // not this test's app.
        ModuleSwitchPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun encryptedSettingsDecryptAndParse() {
        assertEquals(1, AppConfig.shopId)
        assertEquals("http://localhost:8890/", AppConfig.apiServer)
        assertEquals("http://localhost:8890/graphql", AppConfig.graphQLServer)
        assertTrue(AppConfig.isFeatureEnabled(FeatureType.Referee))
        assertFalse(AppConfig.isFeatureEnabled(FeatureType.LocationMember))
    }

    @Test
    fun memberModuleFollowsTheModuleSwitchNotTheModuleMap() {
        // The module map enables both; only MemberModule is routed through ModuleSwitchPrefs.
        assertTrue(AppConfig.isModuleEnabled(ModuleName.Article))
        assertFalse(AppConfig.isModuleEnabled(ModuleName.MemberModule))
        // The module switch reads this preferences file and key. Storing true turns the member
        // module on without touching the module map.
        AppConfig.context.getSharedPreferences("com.torlanix.module.switch", 0).edit()
            .putBoolean("com.torlanix.module.switch.memberModule", true).commit()
        assertTrue(AppConfig.isModuleEnabled(ModuleName.MemberModule))
    }

    @Test
    fun excludedMajorMinorVersionTurnsTheFeatureOff() {
        // app_setting's appVersionName is 1.4.2; the keys are those the remote config store writes.
        val prefs = AppConfig.context.getSharedPreferences("com.torlanix.base.config.remoteconfig.prefs", 0)
        val key = "com.torlanix.base.config.remoteconfig.monitorApiResponseTime"
        prefs.edit().putString("$key.excludedAppVersions", "[\"1.3\"]").commit()
        // Version 1.3 does not match 1.4.2, yet the result is false because no isEnable flag is
        // stored yet.
        assertFalse(AppConfig.isEnabledForAppVersion())
        prefs.edit().putBoolean("$key.isEnable", true).commit()
        assertTrue(AppConfig.isEnabledForAppVersion())
        // 2.0.1 does not match, but 1.4 matches the major and minor parts of 1.4.2, so the feature
        // turns off again.
        prefs.edit().putString("$key.excludedAppVersions", "[\"2.0.1\", \"1.4\"]").commit()
        assertFalse(AppConfig.isEnabledForAppVersion())
    }

    @Test
    fun outerMemberCodeNullIsStoredEmpty() {
        AppConfig.updateOuterMemberCode("A1")
        assertEquals("A1", AppConfig.outerMemberCode)
        // The literal string "null" is stored as an empty code, so hasOuterMemberCode then reports
        // none.
        AppConfig.updateOuterMemberCode("null")
        assertEquals("", AppConfig.outerMemberCode)
        assertFalse(AppConfig.hasOuterMemberCode())
    }
}
