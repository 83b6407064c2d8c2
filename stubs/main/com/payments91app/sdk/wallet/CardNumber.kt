/*
 * Stand-in for the payments wallet SDK (served by no registry): the card number check made before
 * a card is sent.
 */
package com.payments91app.sdk.wallet

object CardNumber {
    /** A card number is 13 to 19 digits whose Luhn checksum holds. */
    fun isValid(digits: String): Boolean {
        if (digits.length !in 13..19 || digits.any { !it.isDigit() }) return false
        val sum = digits.reversed().mapIndexed { index, c ->
            val d = c - '0'
            if (index % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }
}
