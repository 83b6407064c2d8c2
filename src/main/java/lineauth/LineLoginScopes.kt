/*
 * Holds the single scope constant the LINE sign-in requests.
 */
package lineauth

import com.linecorp.linesdk.Scope

/** The LINE sign-in's scopes the member zone asks for: the member's LINE profile. */
object LineLoginScopes {
    val DEFAULT_SCOPE: Scope = Scope.PROFILE
}
