/*
 * A plain mutable holder: the text fields start null and isLocationVip starts false until the
 * row's builder sets them.
 */
package com.torlanix.brivanor.models

/** One row of the member's consumption info: a custom rule's title and value, or the footer. */
class MemberConsumeInfo {
    var title: String? = null
    var content: String? = null
    var isLocationVip = false
    var type: String? = null
}
