/*
 * Expands the VerifyCodeFragment's section by hiding the collapsed layout and showing the expanded
 * one; this listener only ever expands it.
 */
package app.brivanor.forgetcard

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

class VerifyCodeVisibilityClickListener(
    val fragment: VerifyCodeFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.binding.collapsedLayout.visibility = View.GONE
        fragment.binding.expandedLayout.visibility = View.VISIBLE
    }
}
