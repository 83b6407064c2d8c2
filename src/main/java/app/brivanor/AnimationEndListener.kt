/*
 * Opens the fragment's password dialog when an animation ends, passing the stored destination
 * string as the message.
 */
package app.brivanor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class AnimationEndListener(
    private val fragment: BrivaNorChangePasswordFragment,
    private val destination: String
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The null second argument passes no callback.
        fragment.showPasswordDialog(
            destination,
            null
        )
    }
}
