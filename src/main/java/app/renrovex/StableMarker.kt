/*
 * Declares an empty class with no state or behavior.
 */
package app.renrovex

class StableMarker
