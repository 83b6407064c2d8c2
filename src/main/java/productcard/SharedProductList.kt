/*
 * Process-wide mutable list of untyped items; ProductCardRepo reads its TemplateField entries.
 */
package productcard

object SharedProductList {

    @JvmField
    val items = ArrayList<Any>()
}
