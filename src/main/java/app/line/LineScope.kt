package app.line

import com.linecorp.linesdk.Scope

/** The LINE permissions the app asks for. */
object LineScope {
    /** Signing in needs the member's LINE profile. */
    val loginScope: Scope = Scope.PROFILE
}
