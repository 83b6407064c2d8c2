/*
 * Three function types from any value to a MappedValue, kept apart so each mapper of the checkout
 * has its own interface.
 */
package app.checkout.payment

import app.mapping.MappedValue

/** The checkout's functions to a [MappedValue], which MapperFunctionA, B and C hand to RxJava. */
interface MappedValueMapperA : (Any?) -> MappedValue

interface MappedValueMapperB : (Any?) -> MappedValue

interface MappedValueMapperC : (Any?) -> MappedValue
