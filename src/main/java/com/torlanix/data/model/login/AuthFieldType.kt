/*
 * MultiFactorAuthField.fieldName holds one of these four values.
 */
package com.torlanix.data.model.login

/** A field a member can prove who they are with when resetting the password. */
enum class AuthFieldType {
    Name,
    Email,
    Birthday,
    Unknown,
}
