package sidebarui

/** The drawer's own actions. */
sealed class ActionPayload {
    /** Shows the member's referee; isRequireLogin asks for the member, isBindMan lets the member bind one. */
    data class Referee(val isRequireLogin: Boolean, val isBindMan: Boolean) : ActionPayload()

    /** Shares the app with a short link to the shop. */
    object ShareApp : ActionPayload()
}
