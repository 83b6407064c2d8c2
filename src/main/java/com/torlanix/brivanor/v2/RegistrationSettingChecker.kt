/*
 * Turns a RegistrationSettingMember's flags into plain Booleans for Java callers. Each is true
 * only when the member exists and that flag is true, so null reads as false.
 */
package com.torlanix.brivanor.v2

import com.torlanix.data.model.brivanor.RegistrationSettingMember

/** Reads a member's registration data setting. */
object RegistrationSettingChecker {
    @JvmStatic
    fun isRegistrationEnabled(member: RegistrationSettingMember?): Boolean = member?.isEnabled == true

    /**
     * Each flag is read on its own; nothing here keeps them exclusive.
     */
    @JvmStatic
    fun isRegistrationRequired(member: RegistrationSettingMember?): Boolean = member?.isRequired == true

    @JvmStatic
    fun isRegistrationOptional(member: RegistrationSettingMember?): Boolean = member?.isOptional == true

    /** Whether the member still has registration data to give. */
    @JvmStatic
    fun isRegistrationValid(member: RegistrationSettingMember?): Boolean = member?.isValid == true
}
