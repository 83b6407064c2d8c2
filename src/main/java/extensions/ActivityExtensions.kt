package extensions

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The fragment this activity shows in container [id]; null when it shows none or keeps no fragments. */
fun Activity.get(id: Int): Fragment? = (this as? FragmentActivity)?.supportFragmentManager?.findFragmentById(id)
