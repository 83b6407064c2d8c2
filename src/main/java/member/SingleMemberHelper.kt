package member

/** The signed-in member's helper, under the name the first member zone view model takes it by. */
typealias SingleMemberHelper = io.MemberHelper
