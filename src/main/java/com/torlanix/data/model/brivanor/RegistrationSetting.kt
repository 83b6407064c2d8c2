/*
 * Capitalized JSON keys such as "Data" and "IsEnabled" map to camelCase properties through Gson's
 * SerializedName, so renaming a property leaves the key intact. Every level is nullable down to
 * RegistrationSettingMember. Its flags default to false, except isInfoSecurityEnable, which may be
 * null.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/** Whether the shop checks members' registration data at the cart. */
data class RegistrationSettingToggle(@SerializedName("Data") val data: Boolean? = null)

/** The registration data check for the member: its setting. */
data class VIPMemberRegistrationSetting(@SerializedName("Data") val data: RegistrationSettingMemberData? = null)

/**
 * Wraps the member's setting under the "RegistrationSettingMember" key; it is null when absent.
 */
data class RegistrationSettingMemberData(@SerializedName("RegistrationSettingMember") val registrationSettingMember: RegistrationSettingMember? = null)

/**
 * Whether the member's registration data is asked for: the check is on, the data is required or
 * optional, the member has not given it yet (valid), and whether the shop's information security
 * wording is used.
 */
data class RegistrationSettingMember(
    @SerializedName("IsEnabled") val isEnabled: Boolean = false,
    @SerializedName("IsRequired") val isRequired: Boolean = false,
    @SerializedName("IsOptional") val isOptional: Boolean = false,
    @SerializedName("IsValid") val isValid: Boolean = false,
    @SerializedName("IsInfoSecurityEnable") val isInfoSecurityEnable: Boolean? = null,
)

/** Whether the signed-in member is a phantom member (one who has not finished signing up). */
class PhantomMember {
    @JvmField
    var Data: Boolean = false
}
