/*
 * typeName repeats each constant's name as the text sent to the API to pick a list.
 */
package com.torlanix.data.model.invitecode

/** The invite history's lists, by the name the API takes. */
enum class InviteHistoryType(val typeName: String) {
    Processing("Processing"),
    End("End"),
}
