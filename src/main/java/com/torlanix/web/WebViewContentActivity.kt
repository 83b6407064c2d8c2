package com.torlanix.web

/** The app's web page, under the name its web fragments and toolbar listeners take it. */
typealias WebViewContentActivity = WebActivity
