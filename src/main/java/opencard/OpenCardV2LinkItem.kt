package opencard

/** The member zone's member-info link when the form gives an open-card gift. */
class OpenCardV2LinkItem(val status: OpenCardV2PresentStatus)
