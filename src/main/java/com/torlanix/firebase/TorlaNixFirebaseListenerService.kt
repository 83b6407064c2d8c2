/*
 * Receives Firebase push messages and hands each one either to the first enabled marketing
 * provider that accepts it or to the app's own notification path. On that path the message's data
 * map is copied into a Bundle and parsed by NotifyMessageParser into the tap target. Keys for
 * text, color, size, emphasis, title and image are read from it, and buildStyledText turns them
 * into styled text. After posting, it flags a new message in NotifyMessagePreferences, posts an
 * event on MessageBus and records analytics. New push tokens go to PushTokenRegistrar, with Appier
 * told first when it is enabled.
 */
package com.torlanix.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.emarsys.service.EmarsysFirebaseMessagingServiceUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torlanix.R
import com.torlanix.utils.IntentBuilder
import com.torlanix.utils.NotifyMessageParser
import com.quantumgraph.sdk.QG
import com.useinsider.insider.Insider
import imageloading.ImageLoader
import messagebus.MessageBus
import notification.NotificationBuilderFactory
import notification.NotificationInitializer
import notifymessage.NotifyMessagePreferences
import pushprovider.AppierConfig
import pushprovider.EmarsysConfig
import pushprovider.InsiderConfig
import pushtoken.PushTokenRegistrar
import app.resource.provider.SharedResourceProvider
import route.ShoppingCartRoute
import styledtext.ColoredStyledText
import styledtext.EmphasizedStyledText
import styledtext.PlainStyledText
import styledtext.SizedStyledText
import styledtext.StyledText
import analytics.Analytics

open class TorlaNixFirebaseListenerService : FirebaseMessagingService() {
    /**
     * Captured when the service is constructed; only its delegate's context is used, to open
     * NotifyMessagePreferences.
     */
    private val settingsManager = SharedResourceProvider.getInstance()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        NotificationInitializer.initialize(this)
        // Providers are tried in the order Appier, Emarsys, Insider. Each test checks isEnabled
        // first with &&, so a disabled provider's handler is never called. The first provider that
        // accepts the message takes it, and only that provider's name is tracked; Insider accepts
        // when the "source" value is "Insider". Anything left falls through to the app's own
        // notification.
        when {
            AppierConfig.isEnabled() && QG.getInstance(this).handleRemoteMessage(remoteMessage) -> {
                Analytics.getInstance().trackPushProvider("Appier")
            }
            EmarsysConfig.isEnabled() && EmarsysFirebaseMessagingServiceUtils.handleMessage(this, remoteMessage) -> {
                Analytics.getInstance().trackPushProvider("Emarsys")
            }
            InsiderConfig.isEnabled() && remoteMessage.data.containsKey("source") && remoteMessage.data["source"] as String == "Insider" -> {
                Insider.Instance.handleFCMNotification(applicationContext, remoteMessage)
                Analytics.getInstance().trackPushProvider("Insider")
            }
            else -> {
                // Every data entry is copied as a string so missing keys can be read through
                // getString's default below; for example an absent "image_url" reads as "" and no
                // image is loaded.
                val bundleMessage = Bundle()
                for (key in remoteMessage.data.keys) {
                    bundleMessage.putString(key, remoteMessage.data[key])
                }

                val builder = NotificationBuilderFactory.create(this)
                // Plain message text set first; both the picture and the text branch below replace
                // it with the styled version.
                builder.setContentText(bundleMessage.getString("message", ""))
                // Used for the pending-intent flags below, while openIntent supplies the extras
                // and trace code.
                val notifyMessage = NotifyMessageParser.parse(bundleMessage)
                val openIntent = NotifyMessageParser.parse(bundleMessage)

                val bundle = Bundle()
                bundle.putString("com.torlanix.gcm.message.text", bundleMessage.getString("message", "").toString())
                bundle.putParcelable("com.torlanix.gcm.notify.message", openIntent)
                bundle.putSerializable("com.torlanix.gcm.message.cbd", openIntent.Cbd)
                // Each branch stores TraceFR as the trace code and "FromGcm" as the origin, then
                // takes IntentBuilder's default intent with these extras, so the target type does
                // not change the intent itself.
                val intent: Intent = when {
                    openIntent.TargetType == null -> {
                        bundle.putString("com.torlanix.welcomepageactivity.frcode", openIntent.TraceFR)
                        bundle.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
                        val intentBuilder = IntentBuilder()
                        intentBuilder.setContext(this)
                        intentBuilder.applyDefaults()
                        intentBuilder.intent.putExtras(bundle)
                        intentBuilder.intent
                    }
                    openIntent.TargetType == ShoppingCartRoute.MallHome.name || openIntent.TargetType == ShoppingCartRoute.ShopHome.name -> {
                        bundle.putString("com.torlanix.welcomepageactivity.frcode", openIntent.TraceFR)
                        bundle.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
                        val intentBuilder = IntentBuilder()
                        intentBuilder.setContext(this)
                        intentBuilder.applyDefaults()
                        intentBuilder.intent.putExtras(bundle)
                        intentBuilder.intent
                    }
                    else -> {
                        bundle.putString("com.torlanix.welcomepageactivity.frcode", openIntent.TraceFR)
                        bundle.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
                        val intentBuilder = IntentBuilder()
                        intentBuilder.setContext(this)
                        intentBuilder.applyDefaults()
                        intentBuilder.intent.putExtras(bundle)
                        intentBuilder.intent
                    }
                }

                when {
                    // Request code 0 with FLAG_UPDATE_CURRENT means a later notification reuses
                    // the existing pending intent and replaces its extras. A null target,
                    // SalePage, MallHome or ShopHome keep it reusable. Any other target type
                    // string also gets FLAG_ONE_SHOT, so the pending intent can be sent only once.
                    notifyMessage.TargetType == null -> {
                        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    }
                    notifyMessage.TargetType == ShoppingCartRoute.SalePage.name -> {
                        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    }
                    notifyMessage.TargetType == ShoppingCartRoute.MallHome.name || notifyMessage.TargetType == ShoppingCartRoute.ShopHome.name -> {
                        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    }
                    else -> builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                }
                // Only a non-empty image_url is loaded; a null result sends the message to the
                // text style below.
                var bitmap: Bitmap? = null
                if (bundleMessage.getString("image_url", "") != "") {
                    bitmap = ImageLoader.getInstance(this).loadImageSync(bundleMessage.getString("image_url", ""))
                }

                // With a picture the size key "ms" is dropped because buildStyledText gets "" for
                // size, so only color "mc" and emphasis "mb" apply, both to the content text and
                // to the summary.
                if (bitmap != null) {
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    bigPictureStyle.bigPicture(bitmap)
                    builder.setContentText(buildStyledText(bundleMessage.getString("message", ""), bundleMessage.getString("mc", ""), "", bundleMessage.getString("mb", "")))
                    bigPictureStyle.setSummaryText(buildStyledText(bundleMessage.getString("message", ""), bundleMessage.getString("mc", ""), "", bundleMessage.getString("mb", "")))
                    builder.setStyle(bigPictureStyle)
                } else {
                    // Without a picture the expanded text uses all three style keys, and the
                    // launcher icon becomes the large icon.
                    val notificationBigTextStyle = NotificationCompat.BigTextStyle()
                    builder.setContentText(buildStyledText(bundleMessage.getString("message", ""), bundleMessage.getString("mc", ""), bundleMessage.getString("ms", ""), bundleMessage.getString("mb", "")))
                    val bigTextStyledText = buildStyledText(bundleMessage.getString("message", ""), bundleMessage.getString("mc", ""), bundleMessage.getString("ms", ""), bundleMessage.getString("mb", ""))
                    notificationBigTextStyle.bigText(bigTextStyledText)
                    builder.setStyle(notificationBigTextStyle)
                    bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_launcher)
                }
                builder.setLargeIcon(bitmap)
                // Title and ticker use their own color "tc" and emphasis "tb" keys and never a
                // size.
                builder.setContentTitle(getNotificationTitle(bundleMessage)?.let { buildStyledText(it, bundleMessage.getString("tc", ""), "", bundleMessage.getString("tb", "")) })
                builder.setTicker(getNotificationTitle(bundleMessage)?.let { buildStyledText(it, bundleMessage.getString("tc", ""), "", bundleMessage.getString("tb", "")) })
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)

                val notification = builder.build()

                (this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(1, notification)

                // apply() writes the flag in the background without blocking message handling.
                NotifyMessagePreferences(settingsManager.delegate.getContext()).preferences.edit()
                    .putBoolean("com.torlanix.notifymessage.has.new.notify.message", true).apply()

                MessageBus.getDefault().post("onReceiveGcmMessage")

                // Receipt is tracked for every message on this path. Display is tracked only when
                // the app's notifications are enabled, because otherwise the system does not show
                // them.
                val trackingMessage = NotifyMessageParser.parse(bundleMessage)
                Analytics.getInstance().trackNotificationReceived(getNotificationTitle(bundleMessage),
                    trackingMessage.TargetTypeCode,
                    bundleMessage.getString("message", ""),
                    trackingMessage.Cbd)
                if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                    Analytics.getInstance().trackNotificationDisplayed(getNotificationTitle(bundleMessage),
                        trackingMessage.TargetTypeCode,
                        bundleMessage.getString("message", ""),
                        trackingMessage.Cbd)
                }
            }
        }
    }

    /**
     * The token is registered on every refresh; Appier's FCM id logging runs first, only when
     * Appier is enabled.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (AppierConfig.isEnabled()) {
            QG.logFcmId(applicationContext)
        }
        PushTokenRegistrar(this).register(token)
    }

    /**
     * An absent "t" key and an empty value both fall back to the app name.
     */
    private fun getNotificationTitle(bundle: Bundle): String? {
        if ("" != bundle.getString("t", "")) {
            return bundle.getString("t")
        } else {
            return getString(R.string.app_name)
        }
    }

    companion object {

        // Wraps the text in one decorator per non-empty attribute
        fun buildStyledText(string: String, textColor: String, textSize: String, textStyle: String): CharSequence {
            // Decorators nest in a fixed order: plain, then color, size, emphasis. For example
            // ("Sale", "#FF0000", "", "1") gives
            // EmphasizedStyledText(ColoredStyledText(PlainStyledText("Sale"), red)); the emphasis
            // value's content is ignored, and only whether it is empty counts.
            var textBuilder: StyledText = PlainStyledText(string)
            if (textColor.isNotEmpty()) {
                // Color.parseColor throws IllegalArgumentException on a value it cannot parse,
                // which aborts handling of the whole message.
                val newTextColor = Color.parseColor(textColor)
                textBuilder = ColoredStyledText(textBuilder, newTextColor)
            }
            // The size must be a decimal integer string such as "14"; anything else throws
            // NumberFormatException.
            if (textSize.isNotEmpty()) textBuilder = SizedStyledText(textBuilder, Integer.parseInt(textSize))
            if (textStyle.isNotEmpty()) textBuilder = EmphasizedStyledText(textBuilder)
            return textBuilder.build()
        }
    }
}
