/*
 * Value object holding a nullable error display code; equality compares only that code.
 */
package com.torlanix.product

data class OnBundleSalePageInfoError(val errorDisplayCode: String?)
