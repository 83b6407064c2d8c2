package staffboard

/** A staff board work that features the sale page: its id and title. */
data class StaffBoardRelatedWork(val id: String, val title: String)
