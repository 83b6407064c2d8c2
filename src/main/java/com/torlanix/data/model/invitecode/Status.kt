/*
 * InviteHistory.status takes one of these three states.
 */
package com.torlanix.data.model.invitecode

/** Where an invited friend's mission stands. */
enum class Status {
    Processing,
    Cancel,
    Finish,
}
