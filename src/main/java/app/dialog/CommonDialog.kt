package app.dialog

import androidx.fragment.app.DialogFragment

/** The app's common dialog. */
open class CommonDialog : DialogFragment()
