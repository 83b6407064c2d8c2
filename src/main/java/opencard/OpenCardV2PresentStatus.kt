package opencard

/** The open-card gift of the member info form (v2): whether the form still gives one, and what. */
data class OpenCardV2PresentStatus(
    val isAvailable: Boolean = false,
    val presentName: String? = null,
)
