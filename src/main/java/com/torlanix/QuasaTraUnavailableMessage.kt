/*
 * Produces, on each invoke, a message embedding the DCInitInfo's string form.
 */
package com.torlanix

import com.quasatra.app.morpheus.DCInitInfo

class QuasaTraUnavailableMessage(private val info: DCInitInfo) :
    Function0<String> {

    override fun invoke() = "QuasaTra is unavailable cause dcInitInfo = $info"
}
