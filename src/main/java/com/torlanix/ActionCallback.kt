/*
 * Declares callbacks for a requested action, a dismissed dialog, a required login and completion.
 */
package com.torlanix

interface ActionCallback {

    fun onActionRequested(actionType: ActionController.ActionType)

    fun onDialogDismissed()

    fun onLoginRequired()

    fun onCompleted()
}
