/*
 * Stand-in for Firebase Cloud Messaging's message (see FirebaseMessagingService.kt): its data,
 * made from the Bundle the push carries, as Firebase's own is.
 */
package com.google.firebase.messaging

import android.os.Bundle

/**
 * data keeps google.* keys; Firebase drops them.
 */
class RemoteMessage(private val bundle: Bundle) {
    /** The message's data entries, each as text. */
    val data: Map<String, String>
        get() = bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
}
