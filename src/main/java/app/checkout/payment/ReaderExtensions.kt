/*
 * Adds reader extensions that turn the entry at an index into an identifier or a guessed value.
 */
package app.checkout.payment

import reader.ValueReader
import values.GuessedValue
import values.Identifier

fun ValueReader.CoastField(index: Int): Identifier =
    Identifier.fromString(getName(index), getValue(index))

fun ValueReader.SymbolField(index: Int): GuessedValue =
    GuessedValue.guessByFirstCharacter(getString(index))
