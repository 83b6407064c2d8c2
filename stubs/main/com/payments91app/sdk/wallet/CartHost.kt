/*
 * Stand-in for the payments wallet SDK (served by no registry): the host of a page's state holder,
 * whose current state the app's lambdas update.
 */
package com.payments91app.sdk.wallet

interface CartHost<S, E> {
    fun currentState(): S
}
