/*
 * Three account states: alive, deleted or suspended, with no extra data.
 */
package app.membership.status;

public enum AccountStatus {
    ALIVE,
    DELETED,
    SUSPENDED
}
