package app.member

/** The member's helper under the name the barcode dialog uses. */
typealias MemberHelper = io.MemberHelper
