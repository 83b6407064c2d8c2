package app.ui

import android.content.Context

/** Shows the string message briefly. */
fun showToast(message: Int, context: Context) = ViewUtils.showToast(message, context)
