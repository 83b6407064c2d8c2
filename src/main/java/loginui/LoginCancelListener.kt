package loginui

import android.content.DialogInterface

/** The cancel button of a login confirm dialog. */
fun interface LoginCancelListener : DialogInterface.OnClickListener
