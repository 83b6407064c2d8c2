package model

/** Whether the store list is still loading, and whether its load has ended. */
data class CouponUiState(val isInitializing: Boolean, val hasInitialized: Boolean)
