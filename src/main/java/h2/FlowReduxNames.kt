package h2

/** FlowRedux's in-state builder under the short name the component machine's Ready block imports. */
typealias InStateBuilderBlock<InputState, S, A> = com.freeletics.flowredux.dsl.InStateBuilderBlock<InputState, S, A>

/** FlowRedux's execution policy under the short name the component machine's Ready block imports. */
typealias ExecutionPolicy = com.freeletics.flowredux.dsl.ExecutionPolicy
