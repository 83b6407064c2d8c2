package com.torlanix.data.model.brivanor

/**
 * The member's wallet as given by the VIP member display settings.
 */
data class WalletSettingData(
    val name: String? = null,
    val isEnabled: Boolean = false
)
