/*
 * Forwards each text string to the state's onTextInput handler, and does nothing while that
 * handler is null.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerState

class CardManagerTextCallback(val manager: CardManagerState) :
    Function1<String, Unit> {
    override fun invoke(format: String) {
        manager.onTextInput?.invoke(format)
    }
}
