/*
 * A dialog callback that presses back on the fragment's activity when invoked.
 */
package app.brivanor

import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class BackPressCallback(private val fragment: BrivaNorChangePasswordFragment) : () -> Unit {
    override fun invoke() {
        fragment.mActivity.onBackPressed()
    }
}
