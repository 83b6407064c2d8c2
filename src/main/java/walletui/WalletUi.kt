package walletui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.DialogHelper

/** How a wallet page opens (over the current one, or in its place). */
typealias StackMode = app.wallet.ui.NavigationMode

/** What the device allows of biometric unlock: set up, to be set up by the member, failing for now, or none. */
enum class BiometricStatus { Success, NeedUserSetting, TemporaryError, DeviceNotSupported }

/** Opens fragment with args in the wallet screen's pages. */
fun FragmentActivity.navigate(fragment: Fragment, args: Bundle?, stackMode: StackMode) = DialogHelper.navigate(this, fragment, args, stackMode, null, 0)

/** A message dialog (with title when given); its button runs onClick. */
fun FragmentActivity.showMessage(message: String, title: String? = null, onClick: ((FragmentActivity) -> Unit)? = null) =
    DialogHelper.showDialog(this, title, message, null, onClick, 0)
