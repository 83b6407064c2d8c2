/*
 * Supplies an image action view for the help menu item, built directly rather than through
 * MenuActionView, and forwards taps to its listener.
 */
package com.torlanix.base.menu.questionview

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.ActionProvider
import app.questionmenu.QuestionClickListener
import app.handlers.StringResources
import com.torlanix.R
import menu.question.QuestionMenuIds

/** The menu's help action: its question icon tells listener when tapped. */
class QuestionActionProvider(context: Context) : ActionProvider(context) {
    var listener: QuestionClickListener? = null

    override fun onCreateActionView(): View = ImageView(context).apply {
        // Gives the icon a known id from QuestionMenuIds, so it can be looked up by id once it is
        // in the bar.
        id = QuestionMenuIds.actionViewQuestionIconId
        setImageResource(R.drawable.question_icon)
        contentDescription = context.getString(StringResources.menu_question)
        // Same 12dp side padding as MenuActionView, converted to pixels, e.g. 24 px at density
        // 2.0.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        // Reads the listener at tap time; a null listener drops the tap.
        setOnClickListener { listener?.onQuestion() }
    }
}
