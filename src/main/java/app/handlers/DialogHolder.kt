/*
 * Reading dialog before it is set throws UninitializedPropertyAccessException.
 */
package app.handlers

import android.app.AlertDialog

/** Keeps a dialog so it is built once and shown again later. */
class DialogHolder {
    lateinit var dialog: AlertDialog
}
