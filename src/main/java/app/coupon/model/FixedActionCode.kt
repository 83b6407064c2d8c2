/*
 * Wraps an integer action code and always reports a count of 9.
 */
package app.coupon.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class FixedActionCode(
    val actionCode: Int,
) : CountProvider {

    override fun getCount(): Int = 9
}
