package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.model.EventPayload

/** A processor unit's running machine, by its id ("app.<target>.<processor>.<unit>"). */
data class MachineUnit(
    val id: String,
    val machine: DCMachine<*, *, *>,
)

/** A subscription waiting to be made: its channel, its listener and what makes it. */
data class SubscribeUnit(
    val channel: String,
    val listener: (EventPayload) -> Unit,
    val executeFun: suspend () -> Unit,
)
