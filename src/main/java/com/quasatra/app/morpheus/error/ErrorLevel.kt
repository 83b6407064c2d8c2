/*
 * Severity of each ErrorInfo; fromDCApi marks schema, authorization and missing-config failures
 * Severe.
 */
package com.quasatra.app.morpheus.error

enum class ErrorLevel {
    Severe,
    Normal,
}
