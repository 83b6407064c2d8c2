/*
 * Tells whether a member item belongs to the address group, using its column name.
 */
package app.brivanor.filter

import com.torlanix.data.model.brivanor.VipMemberItemCommon

/**
 * Matches member items whose column is one of the address fields.
 */
object AddressColumnMatcher : (VipMemberItemCommon) -> Boolean {

    override fun invoke(common: VipMemberItemCommon): Boolean {
        // Compares against the toString() of five TYPE constants, so only an exact string match
        // counts; any other columnName, including null, yields false.
        return (
            VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == common.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == common.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == common.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == common.columnName ||
                VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == common.columnName
            )
    }
}
