package com.torlanix.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.imagegallery.ImageViewerActivity
import com.torlanix.base.config.AppSettingPrefs
import notification.NotifyType
import routeargs.WebPageArgs
import routes.RouteNames
import routing.RouteFactory
import routing.SalePageListArgs

/**
 * Static helpers, callable from Java, that start system and app screens: the image viewer, app
 * settings, videos, search, web pages and outside links. Most either build an Intent and start it,
 * or build a router route and navigate. openUrl is the shared path for links: it skips blanks,
 * adds a new task outside an activity and logs when no app handles the link. open and
 * openYoutubeVideo go through it. isFirstLaunch reads a stored flag and clears it.
 */
object AppUtils {
    /** After activity finished: it leaves without the system's closing animation, as the app's routes open pages without one for the page left (none_anim). */
    @JvmStatic
    fun onActivityFinished(activity: android.app.Activity?) {
        // Zeros mean no enter or exit animation. The call only takes effect right after finish, so
        // callers run it then. A null activity does nothing.
        activity?.overridePendingTransition(0, 0)
    }

    /** Shows images full size, from the one at position, until the user closes them (closeDelay is not used). */
    @JvmStatic
    fun showImageViewer(context: Context, images: ArrayList<String>, position: Int, closeDelay: Int) {
        // The list and the start index travel as extras under the viewer's own keys.
        context.startActivity(
            Intent(context, ImageViewerActivity::class.java)
                .putStringArrayListExtra(ImageViewerActivity.EXTRA_IMAGES, images)
                .putExtra(ImageViewerActivity.EXTRA_POSITION, position),
        )
    }

    /** Opens the system's settings page of this app (its permissions, notifications). */
    @JvmStatic
    fun openAppSettings(context: Context) {
        // A package URI names this app, so the system opens this app's details page.
        context.startActivity(
            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)),
        )
    }

    /** Plays YouTube video videoId in the apps that play it. */
    @JvmStatic
    fun openYouTubeVideo(context: Context, videoId: String) {
        // Without an app for the link, startActivity throws and the tap quietly does nothing.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId")))
        } catch (e: ActivityNotFoundException) {
            // Nothing plays videos here.
        }
    }

    /** True on the app's first start after install, false on every later call. */
    @JvmStatic
    fun isFirstLaunch(context: Context): Boolean {
        val prefs = AppSettingPrefs(context)
        // Reads the flag and clears it when set, so the first call returns true and every later
        // one false.
        return prefs.isFirstLaunch.also { if (it) prefs.isFirstLaunch = false }
    }

    /** Asks for the location permission the store list needs; the answer comes back with requestCode. */
    fun requestPermission(activity: android.app.Activity, requestCode: Int) =
        androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), requestCode)

    /** The member's favourites (the trace list), in the main screen's content frame. */
    @JvmStatic
    fun traceListRoute(): RouteFactory.Route = RouteFactory.Route(SalePageListArgs.create(RouteNames.routingTraceListTabFragment))

    /** The notifications screen at the tab of messages of [type]. */
    @JvmStatic
    fun notifyRoute(type: NotifyType): RouteFactory.Route =
        RouteFactory.Route(SalePageListArgs.create(RouteNames.routingNotifyTabFragment, androidx.core.os.bundleOf("notifyType" to type.name)))

    /** The sale pages the member looked at. */
    @JvmStatic
    fun historyRoute(): RouteFactory.Route = RouteFactory.Route(SalePageListArgs.create(RouteNames.routingSalePageHistoryFragment))

    /** Opens the search results of keyword (a category and an order when given); fromShare says a shared link opened it. */
    @JvmStatic
    fun openKeywordSearch(context: Context?, keyword: String, categoryId: String?, order: String?, fromShare: Boolean) {
        // A null category and order still go into the extras as null values, and a null context is
        // passed on as it is.
        com.torlanix.nineyirouter.RouterHelper.build(RouteNames.routingSearchResultFragment)
            .also { it.extras = androidx.core.os.bundleOf("keyword" to keyword, "categoryId" to categoryId, "order" to order, "fromShare" to fromShare) }
            .navigate(context, null)
    }

    /** Opens url in the app's web page; fromShare says a shared link opened it. */
    @JvmStatic
    fun openWebPage(context: Context, url: String, fromShare: Boolean) =
        WebPageArgs.create(url, null).also { it.extras.putBoolean("fromShare", fromShare) }.navigate(context, null)

    /** Opens the YouTube video of that id in the YouTube app or the browser. */
    @JvmStatic
    fun openYoutubeVideo(context: Context, videoId: String) = openUrl(context, "https://www.youtube.com/watch?v=$videoId", false)

    /** Readies the activity to leave for another screen: the soft keyboard its focused field shows goes. */
    @JvmStatic
    fun prepareNavigation(activity: android.app.Activity?) {
        // With no focused view there is no keyboard to hide, and nothing happens.
        val focused = activity?.currentFocus ?: return
        val keyboard = activity.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
        // The focused view's window token names the window whose keyboard closes.
        keyboard?.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /** Opens url with the app that handles it (a browser for web pages); a blank url opens nothing. */
    @JvmStatic
    fun openUrl(context: Context, url: String?, newTask: Boolean) {
        // Null, empty and whitespace-only urls return before any intent is made.
        if (url.isNullOrBlank()) return
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
        // A context that is not an activity can start an activity only in a new task, so the flag
        // is forced there.
        if (newTask || context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            // When nothing handles the link, it is logged instead of crashing.
            android.util.Log.w("AppUtils", "No app opens $url")
        }
    }

    /** Opens the shop's member rights page (memberRights) or its privacy policy in the browser. */
    @JvmStatic
    fun open(activity: android.app.Activity, memberRights: Boolean) {
        // A slash is added only when missing: a server X becomes X/ and the link X/V2/Privacy, and
        // X/ is left as it is.
        val base = com.torlanix.base.config.AppConfig.webServer.let { if (it.endsWith("/")) it else "$it/" }
        openUrl(activity, base + if (memberRights) "V2/Member/Rights" else "V2/Privacy", false)
    }

    /** Opens the phone's settings (where a pay app such as Google Pay is set up). */
    @JvmStatic
    fun navigateToSettings(activity: android.app.Activity?) {
        // A null activity opens nothing.
        activity?.startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
    }

    /** Opens the fragment screen in a screen of its own, with bundle as its arguments. */
    @JvmStatic
    fun buildNavigator(screen: Class<*>, bundle: android.os.Bundle): navigator.ActivityNavigator =
        navigator.ActivityNavigator.of(screen).also { it.bundle = bundle }
}
