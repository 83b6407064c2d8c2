/*
 * Holds one JSON string in its own lazily opened SharedPreferences file through
 * PreferenceDelegate. Nothing here parses it, so callers decode the text themselves.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

/**
 * The AWS S3 save list as JSON text; "" until stored.
 */
class AwsS3Prefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.aws.s3", Context.MODE_PRIVATE)
    }

    var json: String by PreferenceDelegate(prefs, "com.torlanix.aws.s3.saveList", "")
}
