/*
 * Enumerates three cloud server environments, one being a kernel default.
 */
package com.quasatra.app.morpheus.core.infraservice

enum class CloudServerEnv {
    AWS,
    GCP,
    KERNEL_DEFAULT
}
