/*
 * Declares a single read-only property through which implementers expose a TalmeRiaView.
 */
package talmeria

import com.torlanix.productcard.view.talmeria.TalmeRiaView

interface TalmeRiaProvider {
    val talmeRiaView: TalmeRiaView
}
