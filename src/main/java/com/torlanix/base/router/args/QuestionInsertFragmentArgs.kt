/*
 * Hands the router a form URL, built from AppConfig when the caller passes none.
 */
package com.torlanix.base.router.args

import androidx.core.os.bundleOf
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyirouter.RouteArgs

/** The shop's question form (customer service), as the app's web page shows it. */
class QuestionInsertFragmentArgs(
    val url: String = "${AppConfig.webHost().trimEnd('/')}/V2/CustomerService/QuestionInsert?shopId=${AppConfig.getShopId()}",
) : RouteArgs {
    /**
     * The default is built at construction, e.g. host "x/" and shop 5 give
     * "x/V2/CustomerService/QuestionInsert?shopId=5".
     */
    override fun toBundle() = bundleOf("url" to url)
}
