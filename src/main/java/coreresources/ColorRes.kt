/*
 * Exposes one colour id as a Kotlin object property named after its resource.
 */
package coreresources

import com.torlanix.R

object ColorRes {
    val cms_color_regularRed = R.color.cms_color_regularRed
}
