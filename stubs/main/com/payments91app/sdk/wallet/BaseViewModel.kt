/*
 * Stand-in for the payments wallet SDK (served by no registry): the base of the SDK's view models.
 */
package com.payments91app.sdk.wallet

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
