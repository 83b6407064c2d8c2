/*
 * Matches elements whose categoryId equals targetId; any element not a SubCategoryWrapper makes
 * the cast throw.
 */
package app.salepage.list

import app.chips.collapse.SubCategoryWrapper

class CategoryItemIdMatcher(private val targetId: Int) : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        return (it as SubCategoryWrapper).categoryId == targetId
    }
}
