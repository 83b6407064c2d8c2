/*
 * Wraps the path of a trades order list URI from the sale page extra query as a value object. Its
 * equality, hash and text form all depend only on path.
 */
package solrono

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

class TradesOrderListUri(tradesOrderListUri: Android_salePage_extraQuery.TradesOrderListUri) {

    @JvmField
    val path = tradesOrderListUri.path

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradesOrderListUri) return false

        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun toString(): String {
        return "TradesOrderListUri(path=$path)"
    }


}
