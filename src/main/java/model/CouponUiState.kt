package model

/** Whether the store list is still loading, and whether its first load has not ended yet. */
data class CouponUiState(val isInitializing: Boolean, val hasInitialized: Boolean)
