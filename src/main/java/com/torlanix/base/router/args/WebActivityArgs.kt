package com.torlanix.base.router.args

import android.os.Bundle

/** A web screen's route: its route name and the bundle its screen gets. */
data class WebActivityArgs(val routeName: String, val bundle: Bundle)
