/*
 * Stand-in for the payments wallet SDK's configuration (served by no registry): which wallet
 * server the SDK talks to.
 */
package sdkconfig

enum class ServerType {
    Sandbox,
    Production,
}

/** The wallet's languages: the app's own LocaleValue. */
typealias LocaleValue = app.wallet.locale.LocaleValue
