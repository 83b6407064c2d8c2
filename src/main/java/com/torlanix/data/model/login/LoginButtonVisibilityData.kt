package com.torlanix.data.model.login

/** Which social sign-in buttons the login screen shows, and whether each asks for a verified phone. */
data class LoginButtonVisibilityData(
    val enableFaceBookLogin: Boolean = false,
    val enableLineLogin: Boolean = false,
    val facebookVerifyCellphone: Boolean = true,
    val lineVerifyCellphone: Boolean = true,
)
