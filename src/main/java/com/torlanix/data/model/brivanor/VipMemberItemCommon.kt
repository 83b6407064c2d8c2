/*
 * Names form columns; TYPE's constants print as the shop's column names.
 */
package com.torlanix.data.model.brivanor

/** A column of the member's form, by the shop's name of it (e.g. FullName, AddressCity). */
data class VipMemberItemCommon(val columnName: String?) {
    /** The form's address columns, each named as the shop names it. */
    enum class TYPE(private val column: String) {
        ADDRESS_CITY("AddressCity"),
        ADDRESS_NEW_CITY("AddressNewCity"),
        ADDRESS_DISTRICT("AddressDistrict"),
        ADDRESS_ZIPCODE("AddressZipCode"),
        ADDRESS_DETAIL("AddressDetail");

        /**
         * ADDRESS_CITY.toString() gives "AddressCity", but name still gives "ADDRESS_CITY". String
         * templates use toString.
         */
        override fun toString(): String = column
    }
}
