/*
 * Declares an internal ScanRepository implementation with no body of its own.
 */
package scan

internal class ScanResultStability : ScanRepository
