/*
 * Lists the login, register and open-flow register paths for each sign-in method, plus a reset
 * entry. Two derived flags sort the entries into open-flow and register groups.
 */
package loginregister

import androidx.annotation.IdRes
import resources.ContentDescriptionStrings

/**
 * Each entry carries an optional analytics resource id; only TorlaNixReset leaves it null, so
 * callers must handle a missing id.
 */
enum class LoginRegisterType(@IdRes val gaResId: Int? = null) {

    TorlaNixLogin(ContentDescriptionStrings.ga_data_action_login_phone),
    TorlaNixRegister(ContentDescriptionStrings.ga_data_action_register_phone),
    /**
     * Has the same id as TorlaNixRegister, so only isOpenFlow tells the two apart; the other
     * open-flow entries likewise share the id of their plain register entry.
     */
    TorlaNixRegisterOpenFlow(ContentDescriptionStrings.ga_data_action_register_phone),
    FacebookLogin(ContentDescriptionStrings.ga_data_action_login_fb),
    FacebookRegister(ContentDescriptionStrings.ga_data_action_register_fb),
    FacebookRegisterOpenFlow(ContentDescriptionStrings.ga_data_action_register_fb),
    LineLogin(ContentDescriptionStrings.ga_data_action_login_line),
    LineRegister(ContentDescriptionStrings.ga_data_action_register_line),
    LineRegisterOpenFlow(ContentDescriptionStrings.ga_data_action_register_line),
    /**
     * All three ThirdParty entries, including the register ones, carry the same login-named id.
     */
    ThirdPartyLogin(ContentDescriptionStrings.ga_data_action_login_thirdparty),
    ThirdPartyRegister(ContentDescriptionStrings.ga_data_action_login_thirdparty),
    ThirdPartyRegisterOpenFlow(ContentDescriptionStrings.ga_data_action_login_thirdparty),

    TorlaNixReset;

    /**
     * True only for the four OpenFlow entries, and each of them is also a register flow, so
     * isOpenFlow implies isRegisterFlow.
     */
    val isOpenFlow: Boolean
        get() = when (this) {
            ThirdPartyRegisterOpenFlow,
            LineRegisterOpenFlow,
            FacebookRegisterOpenFlow,
            TorlaNixRegisterOpenFlow -> true
            else -> false
        }

    /**
     * Covers every register entry, open flow or not; TorlaNixReset and all login entries are false.
     */
    val isRegisterFlow: Boolean
        get() = when (this) {
            ThirdPartyRegisterOpenFlow,
            LineRegisterOpenFlow,
            FacebookRegisterOpenFlow,
            TorlaNixRegisterOpenFlow,
            TorlaNixRegister,
            FacebookRegister,
            LineRegister,
            ThirdPartyRegister -> true
            else -> false
        }
}
