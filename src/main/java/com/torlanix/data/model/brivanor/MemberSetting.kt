package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/** The member's profile as the member settings form edits it, with what the shop asks of it. */
data class MemberSettingReturnCode(
    val returnCode: String? = null,
    val message: String? = null,
    val datum: MemberSettingInfo? = null,
)

/** The member (null for a guest) and whether the member is bound to a store member. */
data class MemberSettingInfo(
    val member: VipMemberSetting? = null,
    val isBound: Boolean? = null,
)

/**
 * The member's fields: the VIP card id (0 before the card is opened), name, gender ("Male",
 * "Female" or empty), birthday (yyyy/MM/dd, set once), email and cell phone (shown only), and the
 * shop's registration setting: which columns are required.
 */
data class VipMemberSetting(
    val vipShopMemberCardId: Int = 0,
    val fullName: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val email: String? = null,
    val cellPhone: String? = null,
    val registrationSettingEntity: RegistrationSettingEntity? = null,
)

/** The columns the shop requires ("FullName", "Birthday", "Email", "Gender", "Address"). */
data class RegistrationSettingEntity(
    val requiredColumns: List<String> = emptyList(),
    @SerializedName("isEnableThirdPartyBindMember") val isEnableThirdPartyBindMember: Boolean = false,
)

/** The member's fields as the form saves them. */
data class VipMemberPostData(
    val fullName: String = "",
    val gender: String = "",
    val birthday: String = "",
    val email: String = "",
)

/** The answer of a save: its return code and, when refused, the shop's message. */
data class SaveMemberReturnCode(val returnCode: String? = null, val message: String? = null)
