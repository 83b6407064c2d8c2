/*
 * Models the design editor's live edits as a sealed family keyed by componentId, so each component
 * can ignore the edits meant for others. Every event carries a config path, and the variants
 * differ in what they do there: write, delete, insert at an index, or bind and unbind a processor.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw

/**
 * The design editor's live edits of a component, sent to every component on the editor channel;
 * each names the component it is meant for and the config path it changes.
 */
sealed class ComponentEvent {
    /**
     * Each component compares this id with its own to decide whether to apply the event.
     */
    abstract val componentId: String

    /** Writes [value] at [path] (the component's processor ids) and runs [processor]. */
    data class BindProcessor(
        override val componentId: String,
        val path: String,
        val value: Any?,
        val processor: DCProcessorRaw,
    ) : ComponentEvent()

    /** Takes [processorId] out of the list at [path] and stops that processor. */
    data class UnbindProcessor(
        override val componentId: String,
        val path: String,
        val processorId: String,
    ) : ComponentEvent()

    /**
     * Writes value at path in the component's config.
     */
    data class EditConfig(override val componentId: String, val path: String, val value: Any?) : ComponentEvent()

    /**
     * Removes whatever is at path in the component's config.
     */
    data class DeleteConfig(override val componentId: String, val path: String) : ComponentEvent()

    /** Inserts [value] into the list at [path] at [index]. */
    data class InsertConfig(override val componentId: String, val path: String, val value: Any?, val index: Int) : ComponentEvent()
}
