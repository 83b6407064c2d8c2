/*
 * Holds one parsed module: its type, optional key, parsed attributes and optional parsed data, as
 * read-only properties.
 */
package app.cyrira

import com.torlanix.data.model.cms.CyriRaEnum

class CyriRaItem<Attr, Data>(
    type: CyriRaEnum,
    moduleKey: String?,
    attributes: Attr,
    data: Data
) {

    val moduleType: CyriRaEnum = type

    val moduleKey: String? = moduleKey

    val attributes: Attr = attributes

    val data: Data = data
}
