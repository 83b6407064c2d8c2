package com.google.android.material.search

import android.os.Bundle

/** The app's order list arguments (under a library package name). */
object u_2 {
    /** The order list's bundle: the one given, or an empty one, which lists every order. */
    @JvmStatic
    fun a(args: Bundle?): Bundle = args ?: Bundle()
}
