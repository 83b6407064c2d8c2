package com.torlanix.module.login.fragments

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment

/**
 * The base of the pages that ask a signed-out visitor to log in or register before going on (the
 * coupon products page); not a page of its own. Their dialogs' log-in button (DialogActionHandler,
 * RetryOrLoginClickListener) opens the sign-in from the page's activity.
 */
abstract class LoginRegisterFragment : RetrofitActionBarFragment()
