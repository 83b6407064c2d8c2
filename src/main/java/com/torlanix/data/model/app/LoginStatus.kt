package com.torlanix.data.model.app

/** "Login" while the member's session is valid, "Logout" once the shop ended it. */
data class LoginStatus(val status: String = "")
