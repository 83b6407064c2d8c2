package com.torlanix.data.model.brivanor

/** The shop's switches for what the member zone shows, and whether member info is protected from screenshots. */
data class VIPMemberDisplaySettingsData(
    val isEnableMembershipCard: Boolean = false,
    val isEnableStoredValue: Boolean = false,
    val isEnableStampPoint: Boolean = false,
    val walletSettingData: WalletSettingData? = null,
    val IsInfoSecurityEnable: Boolean = false,
)
