package member

/** What a member zone view holder shows: the member card, a LINE invitation, a dashboard... */
interface MemberCardSource
