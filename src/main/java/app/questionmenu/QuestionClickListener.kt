/*
 * A screen implements this to react when its menu's help action is chosen.
 */
package app.questionmenu

/** Taps on the help (question) action of a screen's menu. */
interface QuestionClickListener {
    fun onQuestion()
}
