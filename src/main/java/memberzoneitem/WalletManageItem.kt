/*
 * Holds what the wallet entry row needs: its display settings, the access flag and its click
 * handlers.
 */
package memberzoneitem

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

/** The wallet entry: shown when the shop's wallet is on; onClick opens it, onLongClick the hidden choice of its page. */
class WalletManageItem(
    val displaySettings: VIPMemberDisplaySettingsData,
    val isMemberAccessible: Boolean,
    val onClick: () -> Unit,
    val onLongClick: (() -> Unit)? = null,
) {
    /**
     * A null walletSettingData or a null isEnabled both count as off, since only true passes.
     */
    val isShow: Boolean
        get() = displaySettings.walletSettingData?.isEnabled == true
}
