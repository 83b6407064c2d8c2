package com.torlanix.base.agatha

/** Reported to the crash reporter when the app sends a request in clear text to [url]. */
class AgathaException(url: String) : Exception("Clear text request: $url")
