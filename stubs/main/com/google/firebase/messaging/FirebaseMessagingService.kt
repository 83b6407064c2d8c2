/*
 * Stand-in for Firebase Cloud Messaging's service, which hands the app the messages and tokens
 * that Google's push servers send. The served firebase-messaging AAR can't be used here: its
 * service needs play-services-cloud-messaging (served only as an early-access build) and its
 * FirebaseMessaging needs firebase-common (not served), beside the stand-in FirebaseMessaging.
 * No push server reaches this machine: tests and the start command call these callbacks.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    /**
     * Gives no binder; the library's onBind is final and returns one.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
