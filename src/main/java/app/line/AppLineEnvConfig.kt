/*
 * Empty subclass of the LINE SDK environment config, restricted to library-internal use.
 */
package app.line

import androidx.annotation.RestrictTo

import com.linecorp.linesdk.api.LineEnvConfig

@RestrictTo(RestrictTo.Scope.LIBRARY)
class AppLineEnvConfig : LineEnvConfig()
