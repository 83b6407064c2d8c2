/*
 * Reads this install's registration id from IdManager under one fixed key.
 */
package registration

import app.handlers.IdManager

/** The id this install registers with the shop under, made on first use and kept. */
class RegistrationIdFetcher {
    fun fetch(): String = IdManager().getGUID("com.torlanix.registration.id")
}
