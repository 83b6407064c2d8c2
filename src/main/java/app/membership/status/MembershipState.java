/*
 * Two-valued state: joined or not joined, with no extra data.
 */
package app.membership.status;

public enum MembershipState {
    JOINED,
    NOT_JOINED
}
