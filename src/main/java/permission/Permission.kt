package permission

/** A runtime permission the user was asked for, by its manifest name. */
data class Permission(val name: String)
