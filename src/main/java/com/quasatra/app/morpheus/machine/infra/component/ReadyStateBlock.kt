/*
 * Gives a component state machine its behaviour while in the Ready state. On entry it publishes
 * the content-ready and ready signals. It then handles five events: bind and unbind processor, and
 * edit, delete and insert config. Each handler checks the component id, changes config or
 * processor bindings through the shared machine, respawns the workers and publishes its own ready
 * signal. Every path returns noChange, so the machine never leaves Ready from here.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import h2.ExecutionPolicy
import h2.InStateBuilderBlock

/**
 * Built around one machine, whose context and operations every handler below uses.
 */
class ReadyStateBlock(
    private val machine: ComponentStateMachine
) : (InStateBuilderBlock<ComponentState.Ready, ComponentState, ComponentEvent>) -> Unit {

    override fun invoke(
        scope: InStateBuilderBlock<ComponentState.Ready, ComponentState, ComponentEvent>
    ) = with(scope) {

        // Content-ready is published before ready, and the state stays unchanged.
        onEnter { state ->
            machine.publishContentReady()

            machine.publishReady()

            state.noChange()
        }

        on<ComponentEvent.BindProcessor>(ExecutionPolicy.CANCEL_PREVIOUS) { processor, state ->

            if (machine.context.componentId != processor.componentId) {
                // Events aimed at another componentId are ignored here and in every handler below,
                // leaving state and config untouched.
                return@on state.noChange()
            }

            // The config value is written and its edit-ready signal published before the processor
            // is bound.
            machine.editConfig(processor.path, processor.value)

            machine.publishEditConfigReady()

            machine.bindProcessor(processor)

            // After binding, the processor unit and subscriber are respawned, but unlike the other
            // handlers no child component is spawned.
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()

            // Init actions are set and then run, in that order.
            machine.setInitActions()
            machine.runInitActions()

            machine.publishBindProcessorReady()

            state.noChange()
        }

        on<ComponentEvent.UnbindProcessor>(ExecutionPolicy.CANCEL_PREVIOUS) { processor, state ->

            if (machine.context.componentId != processor.componentId) {
                return@on state.noChange()
            }

            // Config is deleted and that processor's unit and subscriber are stopped before it is
            // unbound and the rest respawned.
            machine.deleteProcessorConfig(processor.path, processor.processorId)

            machine.stopProcessorUnit(processor.processorId)
            machine.stopSubscriber(processor.processorId)

            machine.unbindProcessor(processor)

            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()

            machine.setInitActions()
            machine.runInitActions()

            machine.publishUnBindProcessorReady()

            state.noChange()
        }

        on<ComponentEvent.EditConfig>(ExecutionPolicy.CANCEL_PREVIOUS) { config, state ->

            if (machine.context.componentId != config.componentId) {
                return@on state.noChange()
            }

            machine.editConfig(config.path, config.value)

            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()

            // The edit-ready signal is published only after the respawns, unlike in the bind
            // handler.
            machine.publishEditConfigReady()

            state.noChange()
        }

        on<ComponentEvent.DeleteConfig>(ExecutionPolicy.CANCEL_PREVIOUS) { config, state ->

            if (machine.context.componentId != config.componentId) {
                return@on state.noChange()
            }

            machine.deleteConfig(config)

            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()

            machine.publishDeleteConfigReady()

            state.noChange()
        }

        on<ComponentEvent.InsertConfig>(ExecutionPolicy.CANCEL_PREVIOUS) { config, state ->

            if (machine.context.componentId != config.componentId) {
                return@on state.noChange()
            }

            machine.insertConfig(config)

            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()

            machine.publishInsertConfigReady()

            state.noChange()
        }
    }
}
