/*
 * Pairs referee data with the login and binding flags that CheckRefereeManSuspend publishes.
 */
package app.navigationpage

import com.torlanix.data.model.referee.HasRefereeInfo

data class SidebarRefereeInfo(
    val isBindMan: Boolean,
    val isRequireLogin: Boolean,
    val refereeInfo: HasRefereeInfo
)
