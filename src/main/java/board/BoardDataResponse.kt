package board

/** A post of a CMS board module's data (BoardA); nothing reads its fields yet. */
class BoardDataResponse
