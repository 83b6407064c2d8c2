/*
 * Lists the member features a shop can turn on.
 */
package feature

/** The member features a shop may run: location members (its stores' members) and the member module. */
enum class MemberFeature {
    LocationMember,
    MemberModule,
}
