package notification

/** Where a push message leads, as this package names it. */
typealias NotifyTargetType = push.NotifyTargetType
