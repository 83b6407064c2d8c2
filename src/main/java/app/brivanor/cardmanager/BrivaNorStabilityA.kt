package app.brivanor.cardmanager

/**
 * Stateless singleton object with no fields or methods of its own.
 */
internal object BrivaNorStabilityA
