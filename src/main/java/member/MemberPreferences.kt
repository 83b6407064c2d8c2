package member

/** The member's preferences on the device, under the name the brand filter's tracking takes them by. */
typealias MemberPreferences = io.MemberHelper
