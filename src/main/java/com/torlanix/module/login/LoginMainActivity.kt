package com.torlanix.module.login

import com.torlanix.activity.NyActionBarActivity

/** The login screen. Its form comes with the login area. */
class LoginMainActivity : NyActionBarActivity()
