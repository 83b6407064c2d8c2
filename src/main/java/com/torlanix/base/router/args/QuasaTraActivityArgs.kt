package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of a design-cloud page: the page's URL (its path names the page); the site's home by default. */
data class QuasaTraActivityArgs(
    val url: String = "/",
) {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }
}
