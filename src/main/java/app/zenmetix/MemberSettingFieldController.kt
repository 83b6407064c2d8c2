/*
 * Holds the form's phone verification view, null when the form has none.
 */
package app.zenmetix

import app.brivanor.phoneverify.PhoneVerifyView

/** The member settings form's extra fields: its phone verification, when the form has one. */
class MemberSettingFieldController {
    var phoneVerifyView: PhoneVerifyView? = null
}
