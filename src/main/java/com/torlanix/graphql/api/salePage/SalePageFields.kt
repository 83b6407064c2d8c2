/*
 * Builds the Apollo ResponseField descriptors that the marshallers of the queries here pass to the
 * writer, one helper per kind of value.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.ResponseField

/** Response fields of the sale page queries' types, named as the server answers them. */
internal object SalePageFields {
    /**
     * Each helper uses the name as both response name and field name, with no arguments, optional
     * set to true and no conditions. Every call builds a new field.
     */
    fun string(name: String) = ResponseField.forString(name, name, null, true, null)

    fun int(name: String) = ResponseField.forInt(name, name, null, true, null)

    fun long(name: String) = ResponseField.forLong(name, name, null, true, null)

    fun double(name: String) = ResponseField.forDouble(name, name, null, true, null)

    fun boolean(name: String) = ResponseField.forBoolean(name, name, null, true, null)

    fun obj(name: String) = ResponseField.forObject(name, name, null, true, null)

    fun list(name: String) = ResponseField.forList(name, name, null, true, null)
}
