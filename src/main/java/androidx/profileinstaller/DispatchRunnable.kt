/*
 * Runs one deferred action against target, casting it to the type the chosen case expects: writing
 * the install profile, showing player controls, leaving the welcome page, or refreshing a
 * promotion basket layout. The welcome-page case reads launch values from the activity's view
 * model and settles on one DeepLinkType. It handles the link, tracks the open, then fills the
 * provider's main intent and maybe builds a second intent before starting both and finishing the
 * activity. Both the handling step and the intent step switch on that one deepLinkType value.
 */
package androidx.profileinstaller

import resources.ContentDescriptionStrings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import arrays.ArrayFilters
import com.google.android.exoplayer2.ui.PlayerControlView
import com.torlanix.WelcomePageActivity
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.utils.AppUtils
import member.FeatureFlags
import welcomepage.DeepLinkHandler
import welcomepage.DeepLinkHandler.DeepLinkType
import welcomepage.MainActivityIntentProvider
import holders.ClickableViewHolder
import java.lang.ref.WeakReference
import java.util.HashMap
import services.ServiceLocator
import push.NotifyTargetType
import analytics.Analytics

// caseIndex selects which deferred action runs on target
class DispatchRunnable(val target:Any, val caseIndex:Int) : Runnable {
    override fun run() {
        // Any caseIndex other than 0, 1 or 2 takes the else branch, which casts target to
        // PromotionBasketLayout.
        when (this.caseIndex) {
            0 -> {
                val profileInstallerInitializer = target as Context
                ProfileInstaller.writeProfile(profileInstallerInitializer)
            }
            1 -> {
                val playerView = this.target as PlayerControlView
                playerView.show()
                }
            2 -> {
                val activity = this.target as WelcomePageActivity
                val viewModel = activity.viewModel
                // Becomes null when the view model has no launch URI, which affects the type
                // chosen below.
                val facebookAppLink2 = viewModel.launchUri?.toString()
                val dynamicLink2 = viewModel.launchSource
                val landingPageUrl2 = viewModel.launchCampaign

                val deepLinkHandler = DeepLinkHandler(
                    activity,
                    dynamicLink2,
                    facebookAppLink2,
                    landingPageUrl2
                )


                // Precedence is login requirement, then a redirect extra, then the first non-null
                // of dynamic link, app link and landing page. For example, with no login need, no
                // redirect extra, and both launchSource and launchUri set, DynamicLink wins and
                // the app link is ignored.
                val deepLinkType: DeepLinkType = if (FeatureFlags.shouldLogin()) {
                    DeepLinkType.ShouldLogin
                } else if (activity.intent?.extras?.containsKey("com.torlanix.redirect.activity") == true) {
                    DeepLinkType.Redirect
                } else {
                    when {
                        dynamicLink2 != null -> DeepLinkType.DynamicLink
                        facebookAppLink2 != null -> DeepLinkType.FacebookAppLink
                        landingPageUrl2 != null -> DeepLinkType.AppsLink
                        else -> DeepLinkType.Other
                    }
                }

                when (deepLinkType) {
                    DeepLinkType.Redirect -> {
                        // If the extras or the notification message are missing, nothing is
                        // tracked and control goes straight to the dynamic-link handling after
                        // this block.
                        activity.intent?.extras?.let { extra ->
                            extra.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message")
                                ?.let { parcelableData ->
                                    val analytics = Analytics.getInstance()
                                    val customData = parcelableData.Cbd
                                    // Holds one query parameter for each Cbd entry whose value is
                                    // not null.
                                    val queryBuilder = Uri.Builder()
                                    if (customData != null) {
                                        for (entry in customData.entries) {
                                            if (entry.value != null) {
                                                try {
                                                    val encoded = Uri.encode(entry.value)
                                                    queryBuilder.appendQueryParameter(entry.key, encoded)
                                                } catch (e: Exception) {
                                                    // a parameter that cannot be encoded is left out
                                                }
                                            }
                                        }
                                    }
                                    // When no parameter was appended, the built URI has no query,
                                    // and an empty query is treated the same way.
                                    var query: String? = queryBuilder.build().query
                                    if (query == null || query.length == 0) {
                                        query = null
                                    }
                                    // The link tracker is contacted only when at least one
                                    // parameter was added and a tracker exists.
                                    if (query != null) {
                                        val linkTracker = analytics.linkTracker
                                        if (linkTracker != null) {
                                            val params = HashMap<String, String>()
                                            params["dl"] = "?" + query
                                            linkTracker.client.send(params, "")
                                        }
                                    }
                                    // The notification is tracked whether or not a query was sent.
                                    Analytics.getInstance().trackNotification(
                                        parcelableData.Title,
                                        parcelableData.Content,
                                        "push",
                                        parcelableData.TargetTypeCode,
                                        parcelableData.Cbd
                                    )
                                    // Only the FullUrl target type is acted on here, using
                                    // CustomField1 as the link; every other type does nothing in
                                    // this step.
                                    when (NotifyTargetType.from(parcelableData.TargetType)) {
                                        NotifyTargetType.FullUrl -> {
                                            DeepLinkHandler.handleDeepLink(
                                                parcelableData.CustomField1
                                            )
                                        }
                                        else -> {}
                                    }
                                }
                        }
                        // A redirect can therefore handle two links: the notification's full URL
                        // and the dynamic link.
                        if (dynamicLink2 != null) {
                            DeepLinkHandler.handleDeepLink(dynamicLink2)
                        }
                    }
                    DeepLinkType.DynamicLink -> {
                        if (dynamicLink2 != null) {
                            DeepLinkHandler.handleDeepLink(dynamicLink2)
                        }
                    }

                    DeepLinkType.FacebookAppLink -> {
                        if (facebookAppLink2 != null) {
                            DeepLinkHandler.handleDeepLink(facebookAppLink2)
                        }
                    }

                    DeepLinkType.AppsLink -> {
                        if (landingPageUrl2 != null) {
                            DeepLinkHandler.handleDeepLink(landingPageUrl2)
                        }
                    }
                    // The Other type handles the URL extra only when the activity's extras carry
                    // one.
                    DeepLinkType.Other -> {
                        activity.intent.extras?.let { extras ->
                            val url = extras.getString("com.torlanix.welcomepageactivity.url")
                            if (url != null) {
                                DeepLinkHandler.handleDeepLink(url)
                            }
                        }
                    }

                    else -> {}
                }

                // Both branches report whether notifications are enabled, using the handler's host
                // as the Context. They differ only in the screen name string.
                val isFirstLaunch = AppUtils.isFirstLaunch(activity)
                val host = deepLinkHandler.host
                if (isFirstLaunch) {
                    Analytics.getInstance().trackingScreenName(
                        activity.getString(ContentDescriptionStrings.fa_first_open),
                        NotificationManagerCompat.from(host).areNotificationsEnabled()
                    )
                } else {
                    Analytics.getInstance().trackingScreenName(
                        activity.getString(ContentDescriptionStrings.fa_app_open),
                        NotificationManagerCompat.from(host).areNotificationsEnabled()
                    )
                }

                // The provider gets the activity only through a weak reference, and the context it
                // exposes is null-checked before starting anything.
                val callback = WeakReference<FragmentActivity>(activity)
                val mainActivityIntentProvider = MainActivityIntentProvider(callback)

                // Set before the type-specific extras are added; every call on mainIntent is
                // skipped when the provider gives none.
                mainActivityIntentProvider.mainIntent?.putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)

                // Yields the optional second intent. Only ShouldLogin and an exported Redirect
                // build one; the other types change the main intent and yield null.
                val intent = when (deepLinkType) {
                    DeepLinkType.ShouldLogin -> {
                        ServiceLocator.getInstance().getLoginHelper().reset()
                        val loginMain = Intent(activity, LoginMainActivity::class.java)
                        // The dynamic link is saved before the login screen opens, and the login
                        // arguments carry the handler's url.
                        dynamicLink2?.let {
                            ClickableViewHolder(activity).saveLink(it)
                        }
                        loginMain.putExtras(LoginMainActivityArgs(null, deepLinkHandler.url, 95).toBundle())
                        loginMain
                    }
                    DeepLinkType.Redirect -> {
                        // With the hasparent extra, the class stored under the redirect activity
                        // key becomes a second intent, and the welcome intent's extras are copied
                        // onto it.
                        if (activity.intent?.extras?.containsKey("com.torlanix.redirect.hasparent") == true) {
                            val clazz =
                                activity.intent.extras!!.get("com.torlanix.redirect.activity") as Class<*>
                            val redirectIntent = Intent(activity, clazz)
                            // Launched only when it resolves to an exported activity; otherwise
                            // only the main intent starts.
                            if (isExportedActivity(activity, redirectIntent)) {
                                redirectIntent.putExtras(activity.getIntent())
                                redirectIntent
                            } else {
                                null
                            }
                        } else {
                            // Without hasparent, the redirect extras go onto the main intent and
                            // no second intent is built.
                            activity.intent.extras?.let { extras ->
                                val mainIntent = mainActivityIntentProvider.mainIntent
                                mainIntent?.putExtras(extras)
                            }
                            null
                        }
                    }
                    DeepLinkType.DynamicLink -> {
                        val bundle = Bundle()
                        bundle.putBoolean("com.torlanix.welcomepageactivity.from.fdl", true)
                        mainActivityIntentProvider.mainIntent?.putExtras(bundle)
                        val data: Uri? = dynamicLink2?.let { Uri.parse(it) }
                        mainActivityIntentProvider.mainIntent?.data = data

                        val mainIntent = mainActivityIntentProvider.mainIntent
                        // Only the dynamic-link path sets new-task and clear-top flags on the main
                        // intent.
                        mainIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        null
                    }
                    DeepLinkType.FacebookAppLink -> {
                        val data: Uri? = facebookAppLink2?.let { Uri.parse(it) }
                        mainActivityIntentProvider.mainIntent?.data = data
                        null
                    }
                    DeepLinkType.AppsLink -> {

                        val bundle = Bundle()
                        bundle.putBoolean("com.torlanix.welcomepageactivity.from.appslink", true)
                        mainActivityIntentProvider.mainIntent?.putExtras(bundle)
                        val data: Uri? = landingPageUrl2?.let { Uri.parse(it) }
                        mainActivityIntentProvider.mainIntent?.data = data
                        null
                    }
                    DeepLinkType.Other -> {
                        activity.intent.extras?.let { extras ->
                            mainActivityIntentProvider.mainIntent?.putExtras(extras)
                        }
                        // The Other path first copies all extras, then replaces the intent data
                        // with the URL extra when one is present.
                        activity.intent?.extras?.let { extras ->
                            val welcomepageactivityUrl = extras.getString("com.torlanix.welcomepageactivity.url")
                            if (welcomepageactivityUrl != null) {
                                val uri = Uri.parse(welcomepageactivityUrl)
                                mainActivityIntentProvider.mainIntent?.data = uri
                            }
                        }
                        null
                    }
                    else -> null
                }

                val intents = arrayOf(intent)
                val context = mainActivityIntentProvider.context
                if (context != null) {
                    // The main intent comes first and the second intent is started on top of it.
                    // Nulls are dropped, so a Redirect with an unexported target starts only the
                    // main intent.
                    context.startActivities(
                        ArrayFilters.filterNotNull(
                            arrayOf(mainActivityIntentProvider.mainIntent, *intents)
                        ).toTypedArray()
                    )
                }

                // The welcome activity finishes even when no context was available and nothing
                // started.
                activity.finish()
            }
            else -> {
                val promotionBasketLayout = this.target as PromotionBasketLayout
                promotionBasketLayout.updateLayout()
            }
        }
    }

    /**
     * Returns false when the intent has no explicit component or the package manager cannot find
     * the activity, so that redirect intent is dropped.
     */
    private fun isExportedActivity(context: Context, intent: Intent): Boolean {
        val component = intent.component ?: return false
        return try {
            context.packageManager.getActivityInfo(component, 0).exported
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
