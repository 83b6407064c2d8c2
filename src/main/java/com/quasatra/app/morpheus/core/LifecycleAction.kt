/*
 * Stores actions and, on execute, calls each with the same context and event in insertion order; a
 * throwing action stops later ones.
 */
package com.quasatra.app.morpheus.core

class LifecycleAction<Context, Event> {
  private val list = mutableListOf<(Context, Event) -> Unit>()

  fun add(action: (Context, Event) -> Unit) {
    list.add(action)
  }

  fun execute(context: Context, event: Event) {
    for (action in list) {
      action(context, event)
    }
  }

  fun getLength(): Int {
    return list.count()
  }
}
