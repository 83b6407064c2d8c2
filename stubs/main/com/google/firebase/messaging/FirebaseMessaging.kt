/*
 * Stand-in for Firebase Cloud Messaging, which is not part of this build: it issues this
 * install's push token, a random one made on first request, through the real Tasks API.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    /**
     * Random per process and never stored, unlike FCM's cached token.
     */
    private val installToken by lazy { UUID.randomUUID().toString().replace("-", "") }

    val token: Task<String> get() = Tasks.forResult(installToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
