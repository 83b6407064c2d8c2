/*
 * A stateless singleton: each tap flips the given dialog's policy text, so one instance serves
 * every dialog.
 */
package brivanor

import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog

/** A tap on "Privacy policy" in the LINE binding privacy dialog shows the policy (or hides it). */
class PrivacyPolicyClickAction private constructor() : (LineBindingPrivacyDialog) -> Unit {
    override fun invoke(dialog: LineBindingPrivacyDialog) = dialog.togglePolicy()

    companion object {
        // Exposed as a static field for Java callers.
        @JvmField
        val INSTANCE = PrivacyPolicyClickAction()
    }
}
