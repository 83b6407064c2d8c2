/*
 * Holds one member card's display data. Only isSelected can change after construction.
 */
package loyaltypoint

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MemberCardWrapper(
    val title: String,
    val code: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val isOnlineCard: Boolean,
    var isSelected: Boolean
)
