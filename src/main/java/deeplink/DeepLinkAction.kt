package deeplink

/** What a deep link does when it runs, as the drawer's content names it. */
typealias DeepLinkAction = u4.DeepLinkAction
