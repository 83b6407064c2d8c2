package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment

/**
 * A page that asks a visitor to log in or register before going on: its dialogs' log-in button
 * (DialogActionHandler, RetryOrLoginClickListener) opens the sign-in from its activity.
 */
open class LoginRegisterFragment : Fragment()
