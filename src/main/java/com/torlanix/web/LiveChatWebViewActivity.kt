/*
 * Fills in the url extra that WebActivity reads, defaulting it to the address
 * QuestionInsertFragmentArgs gives.
 */
package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.QuestionInsertFragmentArgs

/** The shop's customer service chat: its question page (QuestionInsertFragmentArgs' address) in the app's web page. */
class LiveChatWebViewActivity : WebActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, which reads url from the extras; a url the caller
        // passed is kept.
        if (!intent.hasExtra("url")) intent.putExtra("url", QuestionInsertFragmentArgs().url)
        super.onCreate(savedInstanceState)
    }
}
