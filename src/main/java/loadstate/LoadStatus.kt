package loadstate

/** Where a load stands. */
enum class LoadStatus { Loading, Success, Error }
