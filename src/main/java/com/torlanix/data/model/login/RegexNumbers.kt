package com.torlanix.data.model.login

/** The shortest and longest password the shop accepts. */
data class RegexNumbers(
    val minNumber: Int,
    val maxNumber: Int,
)
