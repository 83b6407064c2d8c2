package com.torlanix.base.menu.questionview

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider
import app.questionmenu.QuestionClickListener
import app.handlers.StringResources
import com.torlanix.base.menu.MenuActionView

/** The menu's help action: tells listener when tapped. */
class QuestionActionProvider(context: Context) : ActionProvider(context) {
    var listener: QuestionClickListener? = null

    override fun onCreateActionView(): View = MenuActionView.create(context, StringResources.menu_question) { listener?.onQuestion() }
}
