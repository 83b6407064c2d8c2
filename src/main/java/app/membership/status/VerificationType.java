/*
 * Four verification kinds, with UNDEFINED kept distinct from NONE.
 */
package app.membership.status;

public enum VerificationType {
    NONE,
    APPROVAL,
    CODE,
    UNDEFINED
}
