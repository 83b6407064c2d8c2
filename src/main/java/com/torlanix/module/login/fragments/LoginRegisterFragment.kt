package com.torlanix.module.login.fragments

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment

/**
 * A page that asks a visitor to log in or register before going on (the coupon products page):
 * its dialogs' log-in button (DialogActionHandler, RetryOrLoginClickListener) opens the sign-in
 * from its activity.
 */
open class LoginRegisterFragment : RetrofitActionBarFragment()
