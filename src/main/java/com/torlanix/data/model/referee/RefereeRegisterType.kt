/*
 * Used as RefereeInsert.Data's nullable registerType, which is null when the answer omits it.
 */
package com.torlanix.data.model.referee

/** Whom a member was registered as the referee of: nobody yet, a store employee, or a store. */
enum class RefereeRegisterType {
    None,
    Employee,
    Location,
}
